/*
 * Handled the same way as the main footer's messages icon: the tap and its view go to
 * HomeActivity.gotoMessages, which does the opening.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Submenu footer icon that opens the messages.
 */
final class SubmenuMessagesClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SubmenuMessagesClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoMessages(view);
    }
}
