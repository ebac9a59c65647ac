/*
 * Handles a click on a speaker colour swatch. It sets the drawing colour from that swatch's
 * speaker value, shows the selected-colour view and hides the expanded colour list.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class SlideShowSpeakerClickListener implements View.OnClickListener {

    final SlideShowActivity activity;
    final String speaker;

    SlideShowSpeakerClickListener(SlideShowActivity slideShowActivity, String speaker) {
        activity = slideShowActivity;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View v) {
        activity.setDrawColor(speaker);
        activity.selectedColorView.setVisibility(View.VISIBLE);
        activity.moreColorsLayout.setVisibility(View.GONE);
    }
}
