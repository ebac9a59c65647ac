/*
 * Handles clicks on the highlighter button. It puts the slide show into pen mode and marks the
 * marker button as the selected draw tool, showing the highlighter icon.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.accesscba.R;

final class SlideShowHighlighterClickListener implements View.OnClickListener {

    final SlideShowActivity activity;

    SlideShowHighlighterClickListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.setPenMode();
        activity.selectDrawTool(activity.markerButton,
                R.drawable.ic_highlighter);
    }
}
