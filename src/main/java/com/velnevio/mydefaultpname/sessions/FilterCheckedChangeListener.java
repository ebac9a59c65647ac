/*
 * Turns a radio button check into a new date filter: the checked button's tag becomes the
 * activity's selected date, the filter text is cleared, and the filter is reapplied.
 */
package com.velnevio.mydefaultpname.sessions;

import android.widget.RadioGroup;

final class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SuperSessionBrowseByDateWithFilterActivity activity;

    FilterCheckedChangeListener(final SuperSessionBrowseByDateWithFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        activity.selectedDate = (String) group.findViewById(checkedId).getTag();
        activity.clearFilterText();
        // Runs after the date and text have changed, so the reapplied filter uses the new date.
        activity.applyFilter(activity.filterSequence);
    }
}
