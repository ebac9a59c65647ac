/*
 * Handles the Yes button of the delete-photo dialog. A throwaway PhotoListItem removes the photo's
 * row and file, then the search activity reruns its filter with its current text so the list
 * reloads.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.DialogInterface;

final class PhotoDeleteListener implements DialogInterface.OnClickListener {
	final PhotoItemClickListener parent;
	final PhotoData photo;

	PhotoDeleteListener(PhotoItemClickListener parent, PhotoData data) {
		super();
		this.parent = parent;
		this.photo = data;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final PhotoListItem item = new PhotoListItem(photo, 0);
		item.deleteFile();
		parent.activity.startFilter(parent.activity.filterText);
	}
}
