/*
 * Click listener that opens a two-item photo dialog and passes the chosen item to
 * PhotoSourceClickListener.
 */
package com.velnevio.mydefaultpname.attendees;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.velnevio.accesscba.R;

final class PhotoOptionsClickListener implements View.OnClickListener {
	final AttendeeProfileActivity activity;

	PhotoOptionsClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Item order is a contract: index 0 is delete and index 1 is new photo, which matches the
		// check in PhotoSourceClickListener. The delete label is shown in red through a font tag.
		CharSequence[] items = {
				Html.fromHtml("<font color='#ff0000'>"
						+ activity.getString(R.string.delete_current_photo)
						+ "</font>"),
				activity.getString(R.string.new_photo) };

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.add_photo_dialog_title));
		builder.setItems(items, new PhotoSourceClickListener(activity));
		builder.show();
	}
}
