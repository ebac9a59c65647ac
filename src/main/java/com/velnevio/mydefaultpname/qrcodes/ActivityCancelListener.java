/*
 * When the login progress dialog is cancelled, this restores the orientation the activity saved
 * before the login began and cancels the running login task, if there is one.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final LoginScannerActivity activity;

    ActivityCancelListener(LoginScannerActivity a) {
        this.activity = a;
    }

    @Override
    public final void onCancel(DialogInterface dlg) {
        this.activity.setRequestedOrientation(this.activity.savedOrientation);
        if ((this.activity.loginTask != null)) {
            this.activity.loginTask.cancel(true);
        }
    }
}
