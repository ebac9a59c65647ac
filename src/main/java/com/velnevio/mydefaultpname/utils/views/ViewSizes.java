/*
 * Layout-parameter and background helpers for views, plus URI strings for three bookmark
 * drawables.
 */
package com.velnevio.mydefaultpname.utils.views;

import com.velnevio.accesscba.R;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

public class ViewSizes {

    public static String bookmarkOnUri = "drawable://" + R.drawable.bookmark_on;
    public static String bookmarkOffUri = "drawable://" + R.drawable.bookmark_off;
    public static String externalFavoriteUri = "drawable://" + R.drawable.external_favorite;

    /**
     * Mutates the existing LayoutParams in place, without calling setLayoutParams or
     * requestLayout. It throws if the view has no params yet.
     */
    public static void setHeight(View v, int height){
        v.getLayoutParams().height = height;
    }

    public static void setWidth(View v, int width) {
        v.getLayoutParams().width = width;
    }

    /**
     * Zeroes both dimensions on the same in-place params object.
     */
    public static void setZeroSize(View v) {
        ViewGroup.LayoutParams myParams = v.getLayoutParams();
        myParams.width = 0;
        myParams.height = 0;
    }

    public static void setRoundedBackground(View v, int backgroundColor) {
        // The corner radius is 7 dp, converted to pixels for the current screen density.
        float sevenDp = DeviceUtils.dpToPx(7.0F);

        // The new GradientDrawable replaces any existing background. This gives ShadeTouchListener
        // and GradientTouchListener the drawable type they cast to.
        GradientDrawable bck = new GradientDrawable();
        bck.setCornerRadius(sevenDp);
        bck.setColor(backgroundColor);
        v.setBackground(bck);
    }


}
