/*
 * Image view that sizes itself from its drawable's aspect ratio, stretched a few pixels wider than
 * the width it is offered. With no usable drawable it falls back to normal ImageView measuring.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class BannerImageView extends AppCompatImageView {
    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Drawables with no intrinsic width, such as those reporting -1, skip the custom sizing.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {

            int fudge = 3;
            // The offered width gets 3 extra pixels, plus 4 more in landscape, for 7 in total.
            int width = MeasureSpec.getSize(widthMeasureSpec) + fudge;
            int orientation = getContext().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = width + 4;
            }
            // The multiplication happens before the integer division. For example, a 1000 px
            // portrait spec with a 500×100 drawable gives width 1003 and height 200.
            setMeasuredDimension(width, getDrawable().getIntrinsicHeight() * width
                    / getDrawable().getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
