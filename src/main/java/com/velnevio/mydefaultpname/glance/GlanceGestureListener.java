/*
 * Turns touch gestures on a GlanceView into changes to that view's shared scroll state by reading
 * and writing its package-private fields directly. The first scroll of a gesture picks an axis,
 * which later scrolls may switch between left and right. Scrolls then move scrollOffset, and
 * flings hand velocity to the view's scroller. Taps and long presses hit-test the view's event
 * areas from the last added to the first.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class GlanceGestureListener extends GestureDetector.SimpleOnGestureListener {

    final GlanceView view;

    GlanceGestureListener(GlanceView view){
        this.view = view;
    }

    /**
     * Returning true is required so that GestureDetector keeps delivering the scroll, fling and
     * tap events of this gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Stop current scrolling process
        view.resetScroll();

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Detect scroll direction
        switch (view.scrollDirection) {
            // The dominant axis decides the direction; distanceX is the previous position minus
            // the current one, so distanceX 8 with distanceY 3 means the finger moved left and
            // gives LEFT.
            case NONE:
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX > 0) view.scrollDirection = GlanceView.Direction.LEFT;
                    else view.scrollDirection = GlanceView.Direction.RIGHT;
                } else view.scrollDirection = GlanceView.Direction.VERTICAL;
                break;

            // A reversal needs horizontal dominance plus more than touchSlop of opposite movement;
            // no case here ever leaves VERTICAL.
            case LEFT:
                // Change direction if there was enough change.
                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < -view.touchSlop)
                    view.scrollDirection = GlanceView.Direction.RIGHT;
                break;

            case RIGHT:
                // Change direction if there was enough change.
                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > view.touchSlop)
                    view.scrollDirection = GlanceView.Direction.LEFT;
                break;
        }

        // Calculate the new scroll-offset.
        switch (view.scrollDirection) {
            case LEFT:
            case RIGHT:
                // Subtracting turns the reported distance into finger movement; only the
                // horizontal offset is multiplied by view.scale.
                view.scrollOffset.x -= distanceX * view.scale;
                ViewCompat.postInvalidateOnAnimation(view);
                break;

            case VERTICAL:
                view.scrollOffset.y -= distanceY;
                ViewCompat.postInvalidateOnAnimation(view);
                break;
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // This uses the direction locked by the previous fling, before it is replaced below; when
        // it matches a disabled mode the fling is consumed without moving anything.
        boolean calendarGrid = (view.lockedDirection == GlanceView.Direction.LEFT && !view.enableScroll) ||
                (view.lockedDirection == GlanceView.Direction.RIGHT && !view.enableScroll) ||
                (view.lockedDirection == GlanceView.Direction.VERTICAL && !view.enableZoom);
        if (calendarGrid) {
            return true;
        }

        // Make sure no current scrolling is done before setting up the
        // scroller object.
        view.scroller.forceFinished(true);

        view.lockedDirection = view.scrollDirection;
        switch (view.lockedDirection) {

            case LEFT:
            case RIGHT:
                // X is unbounded, and Y is clamped between 0 and the negative content overflow;
                // e.g. rowHeight 100, rowCount 10, labelHeight 40, headerHeight 60 and height 800
                // give a minimum of -(1000 + 40 + 30 - 800) = -270.
                view.scroller.fling((int) view.scrollOffset.x, (int) view.scrollOffset.y,
                        (int) (velocityX * view.scale), 0, Integer.MIN_VALUE,
                        Integer.MAX_VALUE, (int) -(view.rowHeight
                        * view.rowCount + view.labelHeight + (view.headerHeight / 2.0F) - view.getHeight()),
                        0);
                break;

            case VERTICAL:
                // Vertical flings pass velocityY unscaled and zero horizontal velocity, mirroring
                // how onScroll treats the axes.
                view.scroller.fling((int) view.scrollOffset.x, (int) view.scrollOffset.y,
                        0, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
                        (int) -(view.rowHeight
                                * view.rowCount + view.labelHeight + (view.headerHeight / 2.0F) - view.getHeight()),
                        0);
                break;
        }

        // Invalidate to call computeScroll().
        ViewCompat.postInvalidateOnAnimation(view);

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The flat list is built once from every row in eventsByRow and is reused on later taps
        // while it stays non-null.
        if(view.blockList == null){
            view.blockList = new ArrayList<>();
            for(String key : view.eventsByRow.keySet()) {
                view.blockList.addAll(view.eventsByRow.get(key));
            }
        }
        if(view.eventClickListener != null) {
            // Reverses a copy of the stored list
            List<GlanceView.EventArea> reversedAreas = new ArrayList<>(view.blockList);
            // Reverses the copy so that areas added later, which are drawn on top, are
            // tested first.
            Collections.reverse(reversedAreas);
            for (GlanceView.EventArea eventArea : reversedAreas) {
                if(eventArea.bounds == null) continue;
                // Strict comparisons mean a tap exactly on an edge misses; only the first hit gets
                // a click callback.
                if (e.getX() > eventArea.bounds.left
                        && e.getX() < eventArea.bounds.right
                        && e.getY() > eventArea.bounds.top
                        && e.getY() < eventArea.bounds.bottom) {
                    view.eventClickListener.onEventClick(eventArea.event);
                    return super.onSingleTapConfirmed(e);
                }
            }
        }

        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);

        // This searches allBlocks rather than blockList; a hit only gives haptic feedback and
        // stops the search.
        if(view.longPressListener != null && view.allBlocks != null) {
            // Reverses a copy of the stored list
            List<GlanceView.EventArea> reversedAreas = new ArrayList<>(view.allBlocks);
            Collections.reverse(reversedAreas);
            for (GlanceView.EventArea eventArea : reversedAreas) {
                if(eventArea.bounds == null) continue;
                if (e.getX() > eventArea.bounds.left
                        && e.getX() < eventArea.bounds.right
                        && e.getY() > eventArea.bounds.top
                        && e.getY() < eventArea.bounds.bottom) {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    return;
                }
            }
        }
    }
}
