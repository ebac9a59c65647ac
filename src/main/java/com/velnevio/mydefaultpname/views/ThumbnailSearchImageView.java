package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * One thumbnail cell of the thumbnail search grid, inflated from its layout.
 */
public class ThumbnailSearchImageView extends AppCompatImageView {

    /**
     * Only the attribute constructor exists, so this view must be inflated from a layout, not
     * built in code.
     */
    public ThumbnailSearchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
