/*
 * ViewPager with swipe control whose page-change animations always last 200 ms. This works by
 * swapping the ViewPager's private scroller, through reflection, for a fixed-duration one during
 * construction.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class SlowHackyViewPager extends HackyViewPager {
    private Field mScroller = null;

    public SlowHackyViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        // Both constructors install the scroller, so the pager behaves the same however it is
        // created.
        initScroller();
    }

    public SlowHackyViewPager(Context context){
        super(context);
        initScroller();
    }

    // swaps ViewPager's private scroller for one with a fixed duration
    private void initScroller() {
        try {
          // The field is looked up by its private name. If the field is missing or inaccessible,
          // the exception is swallowed and the default scroller stays.
          Field scroller = ViewPager.class.getDeclaredField("mScroller");
          scroller.setAccessible(true);
          scroller.set(this, new FixedDurationScroller(getContext()));
        }
        catch (Exception e){}
    }

    public final class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Whatever duration is requested is replaced by 200 ms, eased with a
            // DecelerateInterpolator.
            super.startScroll(startX, startY, dx, dy, 200);
        }
    }
}
