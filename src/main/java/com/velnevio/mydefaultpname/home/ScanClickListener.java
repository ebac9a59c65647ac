package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the QR scanner once the event information is downloaded.
 */
final class ScanClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ScanClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // scanQR decides whether the event information is downloaded yet.
        this.activity.scanQR(view);
    }
}
