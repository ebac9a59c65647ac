/*
 * ButterKnife action that sets one fixed text color on every view it is applied to; each view must
 * be a TextView or the cast throws.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

final class TextColorAction implements ButterKnife.Action<View> {

    final JanusProfileActivity activity;

    final int color;

    TextColorAction(JanusProfileActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void apply(View view, int index) {
        ((TextView) view).setTextColor(color);
    }
}
