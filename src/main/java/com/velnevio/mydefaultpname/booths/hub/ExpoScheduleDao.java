/*
 * Gives the shared base DAO access to the expo schedule table by supplying the ORM DAO and "id" as
 * the id column name; the field initializer runs before the constructor body, so the DAO assigned
 * there is what getDao returns.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class ExpoScheduleDao extends BaseDao<ExpoScheduleData, Integer> {
	
	
	public ExpoScheduleDao(Context context) {
		super(context);
		this.dao = getHelper().daoFor(ExpoScheduleData.class);
	}
	
  private Dao<ExpoScheduleData, Integer> dao = null;

  @Override protected final String getIdColumnName() {
    return "id";
  }

  @Override protected final Dao getDao() {
    return dao;
  }
	
}
