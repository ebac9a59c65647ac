/*
 * Darkens a view while it is pressed by giving it a translucent overlay background on ACTION_DOWN
 * and removing the background on any other action.
 */
package com.velnevio.mydefaultpname.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.accesscba.R;

public final class DarkenTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            v.setBackground(null);
        } else if (v.getBackground() == null) {
            v.setBackground(new ColorDrawable(v.getResources().getColor(R.color.translucent_overlay)));
        } else {
            // The release step sets the background to null, so a view with its own background
            // would lose it; such views are refused on press.
            throw new IllegalStateException("Darken touch listener can only be applied to a view without a background");
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

}
