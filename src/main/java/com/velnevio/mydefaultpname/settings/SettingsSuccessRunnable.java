package com.velnevio.mydefaultpname.settings;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class SettingsSuccessRunnable implements Runnable {
    final SettingsActivity activity;

    SettingsSuccessRunnable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The progress dialog is dismissed first, then the success toast is shown.
        SettingsActivity.dismissProgressFragment(activity);
        ToastUtil.showToast(activity, activity.getString(R.string.success));
    }
}
