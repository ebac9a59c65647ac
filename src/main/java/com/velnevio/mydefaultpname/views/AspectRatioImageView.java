/*
 * Image view whose height is always its measured width times a settable ratio.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AspectRatioImageView extends AppCompatImageView {

    /**
     * The ratio is height divided by width; the default of 1.77 makes a 100 px wide view 177 px
     * tall.
     */
    private float aspectRatio = 1.77f;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAspectRatio(float ratio) {
        aspectRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The computed height is passed as EXACTLY, so the parent's height constraint is ignored.
        int height = (int) (width * aspectRatio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
