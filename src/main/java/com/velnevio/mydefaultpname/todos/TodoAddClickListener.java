package com.velnevio.mydefaultpname.todos;

import android.content.Context;
import android.view.View;

final class TodoAddClickListener implements View.OnClickListener {
  final TodoSearchActivity activity;

  @Override
  public void onClick(View p0) {
    Context context = activity;
    context.startActivity(TodoDetailActivity.createIntent(context, null));
  }

  TodoAddClickListener(TodoSearchActivity activity) {
    this.activity = activity;
  }
}
