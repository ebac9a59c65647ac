/*
 * Stores the tag of the newly checked radio button as the activity's selected date, clears the
 * filter text, then reapplies the activity's current filter sequence.
 */
package com.velnevio.mydefaultpname.sessions;

import android.widget.RadioGroup;

final class FilterRadioListener implements RadioGroup.OnCheckedChangeListener {
	final SessionBrowseByDateWithFilterActivity activity;

	FilterRadioListener(SessionBrowseByDateWithFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's tag must hold a String date key, or the cast fails.
		activity.selectedDate = (String) group.findViewById(checkedId).getTag();
		activity.clearFilterText();
        activity.applyFilter(activity.filterSequence);
	}
}
