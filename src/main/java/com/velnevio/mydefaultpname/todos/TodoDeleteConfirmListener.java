package com.velnevio.mydefaultpname.todos;

import android.content.DialogInterface;

final class TodoDeleteConfirmListener implements DialogInterface.OnClickListener {
  final TodoDetailActivity activity;
  TodoDeleteConfirmListener(TodoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.todoRepository.delete(activity.todo);
    // The dialog is dismissed after finish, while the activity is already finishing.
    activity.finish();
    dialog.dismiss();
  }
}
