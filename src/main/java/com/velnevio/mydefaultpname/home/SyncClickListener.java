/*
 * Passes a tap on the attached view, together with that view, to the home activity's synchData.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SyncClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SyncClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.synchData(view);
    }
}
