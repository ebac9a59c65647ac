package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

/**
 * "Cancel" in the reply dialog: the reply is dropped.
 */
final class CancelReplyListener implements DialogInterface.OnClickListener {

	final MessageDetailsActivity activity;

	CancelReplyListener(MessageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Closes the dialog and runs its cancel listener, if one is set; nothing is sent.
		dialog.cancel();
	}
}
