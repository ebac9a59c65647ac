package com.velnevio.mydefaultpname.messages;

import android.view.View;

/**
 * Opens the reply dialog for the message on screen.
 */
final class ReplyClickListener implements View.OnClickListener {

	final MessageDetailsActivity activity;

	ReplyClickListener(MessageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Passes the tapped view on to reply, which opens the dialog.
		activity.reply(v);
	}
}
