/*
 * Handles clicks on the pencil button. It puts the slide show into highlight mode and marks the
 * pencil button as the selected draw tool, showing the pencil icon.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.accesscba.R;

final class SlideShowPencilClickListener implements View.OnClickListener {

    final SlideShowActivity activity;

    SlideShowPencilClickListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.setHighlightMode();
        activity.selectDrawTool(activity.pencilButton, R.drawable.ic_pencil);
    }
}
