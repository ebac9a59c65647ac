/*
 * Handles a speaker colour picked from the colour popup. It applies the same colour change and
 * visibility swap as the inline swatch handler, then also dismisses the popup.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class SlideShowSpeakerDialogClickListener implements View.OnClickListener {

    final SlideShowActivity activity;
    final String speaker;

    SlideShowSpeakerDialogClickListener(SlideShowActivity slideShowActivity,
                                        String speaker) {
        activity = slideShowActivity;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View v) {
        activity.setDrawColor(speaker);
        activity.selectedColorView.setVisibility(View.VISIBLE);
        activity.moreColorsLayout.setVisibility(View.GONE);
        activity.colorPopup.dismiss();
    }
}
