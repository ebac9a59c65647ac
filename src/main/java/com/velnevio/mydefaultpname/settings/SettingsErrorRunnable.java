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
        // The progress dialog is dismissed even on failure, then the download error toast is shown.
        SettingsActivity.dismissProgressFragment(activity);
        ToastUtil.showToast(activity, activity.getString(R.string.downloading_error));
    }
}
