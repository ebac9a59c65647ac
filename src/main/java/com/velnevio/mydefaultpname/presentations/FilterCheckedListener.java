/*
 * Reacts to a date radio button being checked by storing that button's tag as the activity's
 * selected date, clearing the filter text and reapplying the filter.
 */
package com.velnevio.mydefaultpname.presentations;

import android.widget.RadioGroup;

  /**
   * FilterCheckedListener
   */
  final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    
    /**
     * Instance fields:
     */
    final PresentationBrowseByDateWithFilterActivity activity;

    /**
     * Constructor:
     */
    FilterCheckedListener (PresentationBrowseByDateWithFilterActivity activity) {
      this.activity = activity;
    }
    
    @Override
    public final void onCheckedChanged (final RadioGroup group, final int checked) {
      // The checked button's tag must be a String, or this cast throws.
      activity.selectedDate = (String) group.findViewById(checked).getTag();
      activity.clearFilterText();
      // This runs after selectedDate is set, so the filter sees the new date.
      activity.applyFilter(activity.filterSequence);
    }
    
  } //  End class FilterCheckedListener
