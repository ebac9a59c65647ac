/*
 * Touch listener that gives a view's solid-colour background a darker shade while a finger goes
 * down, and puts back the configured colour on every other touch action. The pressed shade comes
 * from ColorParser.darkenHex.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

public class BackgroundColorTouchListener  implements View.OnTouchListener {
    private String colorText = null;

    public BackgroundColorTouchListener(String colorText){
        this.colorText = colorText;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // The view's background must be a ColorDrawable or null; the cast throws for any other
        // drawable type, and only null is skipped.
        ColorDrawable background = (ColorDrawable) view.getBackground();
        if (background != null) {
            try {
                if(motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    background.setColor(Color.parseColor(colorText));
                } else {
                    background.setColor(Color.parseColor(ColorParser.darkenHex(colorText)));
                }
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
