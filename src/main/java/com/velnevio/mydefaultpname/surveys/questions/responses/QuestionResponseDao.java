/*
 * Hands BaseDao a typed ORMLite DAO for QuestionResponseData rows keyed by Integer, with "id" as
 * the id column.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class QuestionResponseDao extends BaseDao<QuestionResponseData, Integer> {

	public QuestionResponseDao(Context context) {
		super(context);
		// The field's null initializer runs right after super() returns and before this line, so
		// this assignment is the value that stays.
		dao = getHelper().daoFor(QuestionResponseData.class);
	}
	
	private Dao<QuestionResponseData, Integer> dao = null;
	@Override
	protected final Dao<QuestionResponseData, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	  
}
