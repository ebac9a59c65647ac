package com.velnevio.mydefaultpname.todos;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class TodoImportanceLabeler implements SectionHeaderBuilder.LabelExtractor {
  final TodoSearchActivity activity;

  @Override
  public CharSequence extractLabel(Object t) {
    TodoData item = (TodoData) t;
    // getImportance must not return null, since a switch on a null String throws
    // NullPointerException.
    switch (item.getImportance()) {
      case "2":
        return activity.getString(R.string.high_priority);
      case "1":
        return activity.getString(R.string.medium_priority);
      default:
        return activity.getString(R.string.low_priority);
    }
  }

  TodoImportanceLabeler(TodoSearchActivity activity) {
    this.activity = activity;
  }
}
