/*
 * Routes touch events on the detail screen's date field to the activity's dateClicked, whose
 * boolean result decides whether the touch is consumed or passed on.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.MotionEvent;
import android.view.View;

final class TodoDateTouchListener implements View.OnTouchListener {
  final TodoDetailActivity_ViewBinding binding;
  final TodoDetailActivity activity;

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return activity.dateClicked(event);
  }

  TodoDateTouchListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
}
