/*
 * Forwards a click on the detail screen's delete control to the activity's deleteClicked; the
 * debouncing base class drops rapid repeat clicks, so one burst triggers one call.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TodoDeleteClickListener extends DebouncingOnClickListener {
  final TodoDetailActivity_ViewBinding binding;
  final TodoDetailActivity activity;

  @Override
  public void doClick(View p0) {
    activity.deleteClicked();
  }

  TodoDeleteClickListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
}
