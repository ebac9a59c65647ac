/*
 * A singleton ORMLite data-access object for JanusJson rows keyed by String. At construction it
 * takes its Dao from the shared DatabaseHelper and hands that Dao, together with the column name
 * "eventList", to BaseDao.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class EventListCache extends BaseDao<JanusJson, String> {

  private Dao<JanusJson, String> dao;

  @Inject
  public EventListCache(Context context) {
    this.dao = DatabaseHelper.getInstance(context).daoFor(JanusJson.class);
  }

  @Override
  protected final Dao<JanusJson, String> getDao() {
    return dao;
  }

  @Override
  protected final String getIdColumnName() {
    return "eventList";
  }
}
