/*
 * ButterKnife action that tints each ImageView it is applied to with one fixed color through
 * ImageTintHelper; a view that is not an ImageView makes the cast throw.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.utils.ImageTintHelper;

final class IconTintAction implements ButterKnife.Action<View> {

    final JanusProfileActivity activity;

    final int color;

    IconTintAction(JanusProfileActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void apply(View view, int index) {
        ImageTintHelper.tintDrawable((ImageView) view, color);
    }
}
