/*
 * ButterKnife action that sets the stored text color on every view in a bound list. Each view must
 * be a TextView.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

final class TextColorAction implements ButterKnife.Action {
	/**
	 * A color value as passed to setTextColor, not a resource id.
	 */
	final int color;
	final AttendeeProfileActivity activity;

	TextColorAction(AttendeeProfileActivity activity, int color) {
		this.activity = activity;
		this.color = color;
	}

	@Override
	public void apply(View view, int index) {
		((TextView)view).setTextColor(color);
	}
}
