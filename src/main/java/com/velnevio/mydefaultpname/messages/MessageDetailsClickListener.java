package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "Send" in the reply dialog: the text typed in the dialog goes out as the reply.
 */
final class MessageDetailsClickListener implements DialogInterface.OnClickListener {

	final MessageDetailsActivity activity;
	final EditText input;

	MessageDetailsClickListener(MessageDetailsActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// No check for empty text is made here; sendReply receives the input exactly as typed.
		activity.sendReply(input.getText().toString());
	}
}
