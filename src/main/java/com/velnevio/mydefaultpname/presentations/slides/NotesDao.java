/*
 * Data access for stored slide notes: the constructor fetches the ORMLite Dao for NotesData from
 * the helper once, getDao returns it to BaseDao, and "id" is named as the key column.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class NotesDao extends BaseDao<NotesData, Integer> {
	
	private Dao<NotesData, Integer> dao;
	
	/**
	 * Instantiates a new notes dao.
	 *
	 * @param context the context
	 */
	public NotesDao(Context context) {
		super(context);
		dao = getHelper().daoFor(NotesData.class);
	}

	/** {@inheritDoc} */
	@Override
	protected Dao<NotesData, Integer> getDao() {
		return dao;
	}

	/** {@inheritDoc} */
	@Override
	protected String getIdColumnName() {
		return "id";
	}
}
