/*
 * Passes each checked-state change of a priority toggle on the detail screen, with the button and
 * its new state, to the activity's priorityChanged.
 */
package com.velnevio.mydefaultpname.todos;

import android.widget.CompoundButton;

final class TodoPriorityCheckListener implements CompoundButton.OnCheckedChangeListener {
  final TodoDetailActivity_ViewBinding binding;
  final TodoDetailActivity activity;

  @Override
  public void onCheckedChanged(CompoundButton p0, boolean p1) {
    activity.priorityChanged(p0, p1);
  }

  TodoPriorityCheckListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
}
