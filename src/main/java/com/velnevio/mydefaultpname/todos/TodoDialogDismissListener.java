package com.velnevio.mydefaultpname.todos;

import android.content.DialogInterface;

/**
 * Closes the dialog without changing anything; the held activity is unused here.
 */
final class TodoDialogDismissListener implements DialogInterface.OnClickListener {
  final TodoDetailActivity activity;
  TodoDialogDismissListener(TodoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
