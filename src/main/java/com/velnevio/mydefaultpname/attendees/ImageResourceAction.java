/*
 * ButterKnife action that tints every view in a bound list with the stored resource id. Every view
 * passed in must be an ImageView, or the cast throws.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.utils.ImageTintHelper;

final class ImageResourceAction implements ButterKnife.Action {
	final int resourceId;
	final AttendeeProfileActivity activity;

	ImageResourceAction(AttendeeProfileActivity activity, int resourceId) {
		this.activity = activity;
		this.resourceId = resourceId;
	}

	@Override
	public void apply(View view, int index) {
		ImageTintHelper.tintDrawable((ImageView) view, resourceId);
	}
}
