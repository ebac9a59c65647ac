/*
 * Opens the slide show's colour popup whenever the menu view is clicked.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class SlideShowMenuClickListener implements View.OnClickListener {

    final SlideShowActivity activity;

    SlideShowMenuClickListener(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showColorPopup();
    }
}
