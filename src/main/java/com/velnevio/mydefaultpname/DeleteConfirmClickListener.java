/*
 * Positive-button handler for the delete confirmation dialog: pressing it removes the downloaded
 * content of the presentation captured at construction, whatever button index arrives.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.presentations.Presentation;

final class DeleteConfirmClickListener implements
		DialogInterface.OnClickListener {
	final PresentationItemClickListener parentListener;
	final Presentation presentation;

	DeleteConfirmClickListener(PresentationItemClickListener parentListener, Presentation presentation) {
		this.parentListener = parentListener;
		this.presentation = presentation;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		presentation.deleteDownloads();
	}
}
