package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

/**
 * "Yes" on the cancel confirmation: the screen closes and the entered message is dropped.
 */
final class SendMessageClickListener implements DialogInterface.OnClickListener {

	final SendMessageActivity activity;

	SendMessageClickListener(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so this listener must be set only on the confirming
		// button.
		activity.closeWithoutSending();
	}
}
