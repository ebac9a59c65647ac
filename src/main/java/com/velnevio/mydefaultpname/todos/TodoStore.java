package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class TodoStore extends BaseDao<TodoData, String> {

	Dao<TodoData, String> dao = null;

	public TodoStore(Context context) {
		super(context);
		dao = getHelper().daoFor(TodoData.class);
	}

	@Override
	protected Dao<TodoData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "guid";
	}

	@Override
	public void createOrUpdateAll(final Iterable<TodoData> data) {
		// The whole collection is saved in one batch task; any failure is logged to Crashlytics
		// and not rethrown, so callers cannot tell whether the write happened.
		try {
			dao.callBatchTasks(new TodoBatchSaver(this, data));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
}
