/*
 * ViewPager whose swiping can be disabled entirely or replaced by a callback. Certain exceptions
 * thrown by the base touch handling are swallowed and treated as unhandled events.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    /**
     * Must be set before scrolling is blocked, because the blocked path calls it without a null
     * check.
     */
    private OnSwipeOutListener swipeOutListener;

    /**
     * When false, the pager neither intercepts nor handles touches, so it never pages by swipe.
     */
    private boolean swipeEnabled = true;
    /**
     * When true and swiping is enabled, touches report a swipe-out instead of paging.
     */
    private boolean scrollBlocked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnSwipeOutListener(OnSwipeOutListener listener) {
        this.swipeOutListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // With swiping disabled, control falls through to return false.
            if(swipeEnabled) {
                if (!scrollBlocked) {
                    return super.onTouchEvent(event);
                } else {
                    // The event is still reported as unhandled after the listener runs.
                    swipeOutListener.onSwipeOut();
                }
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
            // An ArrayIndexOutOfBoundsException from the base handling is treated as an unconsumed
            // event.
            return false;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Only when enabled can the pager take a gesture away from its children.
            if (swipeEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        } catch (IllegalArgumentException ignored) {
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        // Reached only after the base class threw one of the two caught exceptions, which are
        // treated as no interception.
        return false;
    }

    public final void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Only takes effect while swiping is enabled.
     */
    public final void setScrollBlocked(boolean block) {
        scrollBlocked = block;
    }


    public interface OnSwipeOutListener {
        void onSwipeOut();
    }

}
