package com.velnevio.mydefaultpname.todos;

/**
 * Posted work that flips the detail screen's refreshing state.
 */
final class TodoDetailRefreshTask implements Runnable {
  final TodoDetailActivity activity;

  @Override
  public void run() {
    activity.toggleRefreshing();
  }

  TodoDetailRefreshTask(TodoDetailActivity activity) {
    this.activity = activity;
  }
}
