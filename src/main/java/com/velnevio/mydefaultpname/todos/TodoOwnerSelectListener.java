/*
 * Applies an owner picked in the detail screen's spinner by storing the team member on the
 * activity and showing "First Last" in the owner field.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.AdapterView;

final class TodoOwnerSelectListener implements AdapterView.OnItemSelectedListener {
  final TodoDetailActivity activity;
  TodoOwnerSelectListener(TodoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 changes nothing; any other position indexes teamMembers directly, so that list
    // must match the spinner entries one for one.
    if (position != 0) {
      activity.selectedOwner = activity.teamMembers.get(position);
      activity.owner.setText(activity.selectedOwner.getFirstName() + " " + activity.selectedOwner.getLastName());
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // no-op
  }
}
