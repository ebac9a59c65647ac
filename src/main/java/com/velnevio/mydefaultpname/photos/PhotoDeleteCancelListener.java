/*
 * A click runs an empty onClick, so this dialog button changes no data; it holds its parent
 * PhotoItemClickListener.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.DialogInterface;

final class PhotoDeleteCancelListener implements DialogInterface.OnClickListener {
	final PhotoItemClickListener parent;

	PhotoDeleteCancelListener(PhotoItemClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
