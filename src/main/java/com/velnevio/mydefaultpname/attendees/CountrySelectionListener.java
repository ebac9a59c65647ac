/*
 * Spinner listener that copies the chosen country into the profile's country field. It then loads
 * that country's states into the state picker.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

final class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
	final AttendeeProfileActivity activity;

	CountrySelectionListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view,
			int position, long id) {
		// Position 0 is skipped, so choosing it leaves the field and state list unchanged.
		// Position 3, for example, uses countries.get(3) in both calls.
		if (!(position == 0)) {
			activity.country_et.setText(activity.countries.get(position));
			activity.setStates(activity.locations.getStateNames(activity.countries
					.get(position)));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
