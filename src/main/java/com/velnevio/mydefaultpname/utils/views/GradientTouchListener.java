/*
 * Touch listener that darkens a view's gradient background while a finger goes down and restores
 * the configured colour on every other action. The pressed shade comes from ColorParser.darkenHex.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

public class GradientTouchListener  implements View.OnTouchListener {
    private String colorText = null;

    public GradientTouchListener(String colorText){
        this.colorText = colorText;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // The background must be a GradientDrawable or null; the cast throws for any other type.
        GradientDrawable background = (GradientDrawable) view.getBackground();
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
        // The event is not consumed, so the view's normal touch handling still runs.
        return false;
    }
}
