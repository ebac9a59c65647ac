package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class TodoTitleBinder implements ViewBinder {
	@Override
	public void bind(Object target, View view, int index) {
		TodoData agenda = (TodoData) target;
		TextView tv = (TextView) view;
		tv.setText(agenda.getTitle());
	}

	@Override
	public void bound(View view) {}
}
