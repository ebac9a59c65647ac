/*
 * Passes the tap, with its view, to HomeActivity.gotoMessages, so the home activity decides how
 * messages open.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the messages.
 */
final class MessagesClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MessagesClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoMessages(view);
    }
}
