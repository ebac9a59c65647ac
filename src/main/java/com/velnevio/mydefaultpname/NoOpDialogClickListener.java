/*
 * Dialog button handler that does nothing when pressed, so choosing it only lets the dialog close.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final PresentationItemClickListener parentListener;

	NoOpDialogClickListener(PresentationItemClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
