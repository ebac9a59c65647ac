package com.velnevio.mydefaultpname.todos;

import java.util.concurrent.Callable;

/**
 * Runs inside the DAO batch so each item is inserted or updated by id in one pass.
 */
final class TodoBatchSaver implements Callable<Void> {
  final TodoStore store;
  final Iterable<TodoData> items;

  TodoBatchSaver(TodoStore store, Iterable<TodoData> data) {
    this.store = store;
    this.items = data;
  }

  @Override
  public Void call() throws Exception {
    for (TodoData item : items) {
      // An exception here stops the loop, leaving later items unsaved.
      store.dao.createOrUpdate(item);
    }
    return null;
  }
}
