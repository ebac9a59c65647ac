/*
 * Switches the slide show's colour picker from the selected-colour view to the expanded list of
 * colours.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class SlideShowToggleClickListener implements View.OnClickListener {

    final SlideShowActivity activity;

    SlideShowToggleClickListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedColorView.setVisibility(View.GONE);
        activity.moreColorsLayout.setVisibility(View.VISIBLE);
    }
}
