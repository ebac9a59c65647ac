/*
 * Reacts to a change in the search screen's filter radio group by storing the checked button's
 * String tag as the filter state, clearing the typed filter text and re-running the filter.
 */
package com.velnevio.mydefaultpname.todos;

import android.widget.RadioGroup;

final class TodoFilterCheckListener implements RadioGroup.OnCheckedChangeListener {
  final TodoSearchActivity activity;

  @Override
  public void onCheckedChanged(RadioGroup p0, int p1) {
    activity.filterState = (String) p0.findViewById(p1).getTag();
    activity.clearFilterText();
    activity.applyFilter(activity.filterSequence);
  }

  TodoFilterCheckListener(TodoSearchActivity activity) {
    this.activity = activity;
  }
}
