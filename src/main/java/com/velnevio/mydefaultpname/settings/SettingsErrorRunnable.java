package com.velnevio.mydefaultpname.settings;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class SettingsErrorRunnable implements Runnable {
    final SettingsActivity activity;

    SettingsErrorRunnable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The screen is refreshed even on failure, then the download error toast is shown.
        activity.display();
        ToastUtil.showToast(activity, activity.getString(R.string.downloading_error));
    }
}
