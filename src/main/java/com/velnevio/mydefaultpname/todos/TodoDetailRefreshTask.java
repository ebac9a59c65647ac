package com.velnevio.mydefaultpname.todos;

/**
 * Posted work that fills the owner spinner once the detail screen's fields are set.
 */
final class TodoDetailRefreshTask implements Runnable {
  final TodoDetailActivity activity;

  @Override
  public void run() {
    TodoDetailActivity.setupOwnerSpinner(activity);
  }

  TodoDetailRefreshTask(TodoDetailActivity activity) {
    this.activity = activity;
  }
}
