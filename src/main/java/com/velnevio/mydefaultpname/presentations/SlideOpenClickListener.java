/*
 * Click handler for one presenter's slides at a given position. It opens the local PDF if one
 * exists. Otherwise it sends the user to a URL for the slides, unless the wifi-only setting is on
 * and wifi is not connected, in which case it shows a toast.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.io.File;
import java.util.Map;

final class SlideOpenClickListener implements View.OnClickListener {
    final File file;
    final PresentationDisplayActivity activity;
    final Map schedules;
    final PresenterData presenter;
    final int position;

    SlideOpenClickListener(PresentationDisplayActivity activity, File file, Map schedules, PresenterData presenter, int position) {
        this.activity = activity;
        this.file = file;
        this.schedules = schedules;
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // An existing local file is opened even when wifi-only is set and wifi is off, because no
        // download is needed.
        if (this.file.exists()) {
            Navigator.openPdf(view.getContext(), this.file);
            return;
        }

        // if wifi only is on, and we aren't on wifi and it seems our slides aren't there then complain
        if (activity.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(view.getContext())) {
            Toast.makeText(view.getContext(), "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
            return;
        }

        // Without versioned slides, the URL is the suffix of the ScheduleKey mapped to the
        // presenter id in the raw map. With versioned slides, the presentation builds the URL from
        // the presenter's hid and this item's position.
        if (!activity.getConfigInfo().hasVersionedSlides()) {
            ScheduleKey aScheduleKey = (ScheduleKey) this.schedules.get(this.presenter.getId());
            Navigator.openUrl(view.getContext(), aScheduleKey.getSuffix());
        } else {
            Navigator.openUrl(view.getContext(), activity.presentation.getPDFUrl(this.presenter.hid, this.position));
        }

    }
}
