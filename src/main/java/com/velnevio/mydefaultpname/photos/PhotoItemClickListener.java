/*
 * Decides what a tap on a photo row means. If the shared SwipeDetector saw a swipe for this
 * gesture, it asks for confirmation before deleting; otherwise it opens the photo in the detail
 * pager.
 */
package com.velnevio.mydefaultpname.photos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoSearchActivity activity;
	final SwipeDetector swipeDetector;

	PhotoItemClickListener(PhotoSearchActivity activity,
			SwipeDetector swipeDetector) {
		super();
		this.activity = activity;
		this.swipeDetector = swipeDetector;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		if (swipeDetector.swipeDetected()) {

			PhotoData photo = (PhotoData) activity.adapter.getItem(position);
			AlertDialog confirm = new AlertDialog.Builder(activity).create();

			confirm.setTitle(activity
					.getString(R.string.delete_photo_confirmation));
			// Not cancelable, so the dialog closes only through Yes, which runs
			// PhotoDeleteListener, or No, which runs PhotoDeleteCancelListener.
			confirm.setCancelable(false);

			confirm.setButton(DialogInterface.BUTTON_POSITIVE,
					activity.getString(R.string.yes),
					new PhotoDeleteListener(this, photo));

			confirm.setButton(DialogInterface.BUTTON_NEGATIVE,
					activity.getString(R.string.no), new PhotoDeleteCancelListener(this));

			confirm.setIcon(android.R.drawable.ic_dialog_alert);
			confirm.show();
		} else {
			activity.openPhoto(position);
		}

	}
}
