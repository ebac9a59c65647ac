/*
 * Spinner listener that copies the chosen state name into the profile's state field.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

final class StateSelectionListener implements AdapterView.OnItemSelectedListener {
	final AttendeeProfileActivity activity;

	StateSelectionListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view,
			int position, long id) {
		// Position 0 is ignored, so the field keeps its text. Position n uses states.get(n), so
		// the list must line up with the spinner items.
		if (!(position == 0)) {
			activity.state_et.setText(activity.states.get(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
