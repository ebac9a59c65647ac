/*
 * Touch listener that shades a view's gradient background while a finger goes down and restores
 * the base colour on every other action. The base colour is given either as text or as an int.
 * When the text is present it is darkened with ColorParser.darkenHex; otherwise each RGB channel
 * of the int is scaled to 80%.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.utils.TextChecks;

public class ShadeTouchListener  implements View.OnTouchListener {
    private String colorText = null;
    /**
     * Used only when colorText is empty or null, which is the case after the int constructor.
     */
    private int colorInt;

    public ShadeTouchListener(String colorText){
        this.colorText = colorText;
    }
    public ShadeTouchListener(int color){
        this.colorInt = color;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // Unlike the other listeners, this one has no null check, so the view must have a
        // GradientDrawable background.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        try {
            if(motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                // Non-empty text always takes precedence over colorInt.
                background.setColor(TextChecks.isNotEmptyText(colorText) ? Color.parseColor(colorText) : colorInt);
            } else {
                int c;
                if(TextChecks.isNotEmptyText(colorText)) {
                    c = Color.parseColor(ColorParser.darkenHex(colorText));
                } else {
                    // darken the color to 80% of each channel, keeping alpha
                    int originalAlpha = Color.alpha(colorInt);
                    // Each channel is scaled and rounded to 80%. For example, red 200 becomes 160,
                    // and 255 becomes 204.
                    int red = Math.round(Color.red(colorInt) * 0.8f);
                    int green = Math.round(Color.green(colorInt) * 0.8f);
                    int blue = Math.round(Color.blue(colorInt) * 0.8f);

                    red = Math.min(red, 255);
                    green = Math.min(green, 255);
                    blue = Math.min(blue, 255);

                    c = Color.argb(originalAlpha, red, green, blue);
                }
                background.setColor(c);
            }
        } catch (IllegalArgumentException ignored) {
        }

        // Parse errors are swallowed silently, and false leaves the event to the view's own
        // handling.
        return false;
    }

}
