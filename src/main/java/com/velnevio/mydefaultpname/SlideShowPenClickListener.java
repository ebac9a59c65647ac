/*
 * Handles clicks on the pen button. It puts the slide show into highlight mode and marks
 * penButton2 as the selected draw tool, showing the pen icon.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.accesscba.R;

final class SlideShowPenClickListener implements View.OnClickListener {

    final SlideShowActivity activity;

    SlideShowPenClickListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.setHighlightMode();
        activity.selectDrawTool(activity.penButton2, R.drawable.ic_pen);
    }
}
