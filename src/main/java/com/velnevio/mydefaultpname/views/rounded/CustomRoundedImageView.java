package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded image view that also handles the two fit modes a plain scale type cannot: mode 2 fills
 * the view's width and mode 3 fills its height, the other side following the image's aspect
 * ratio. Other fit modes are set by the callers as a scale type.
 */
public class CustomRoundedImageView extends RoundedImageView {

    /**
     * Any value other than 2 or 3, including this default, leaves measuring to the base class.
     */
    private int fitMode = 0;

    public CustomRoundedImageView(Context context) {
        super(context);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Always switches to CENTER_CROP, whatever the mode, so a caller setting another mode's scale
     * type must do it after this call.
     */
    public final void setFitMode(int fitMode) {
        this.fitMode = fitMode;
        // The side that is not filled is sized to the image, so cropping only happens when the
        // layout fixes both sides.
        setScaleType(ScaleType.CENTER_CROP);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        // A missing drawable or one without an intrinsic size, such as a plain color, gives no
        // ratio, so normal measuring applies.
        if ((fitMode != 2 && fitMode != 3) || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Height over width: a 400 by 200 image gives 0.5.
        final float ratio = drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
        // A height the layout fixes exactly wins; only a free height is derived from the width.
        if (fitMode == 2 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 300 and a ratio of 0.5 give a height of 150; the cast drops any fraction.
            final int height = (int) (width * ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (fitMode == 3 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            // A height of 150 and a ratio of 0.5 give a width of 300.
            final int width = (int) (height / ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
