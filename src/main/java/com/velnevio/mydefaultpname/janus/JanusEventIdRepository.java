/*
 * Database access for JanusEventRecord rows. The ORMLite DAO comes from the DatabaseHelper
 * singleton at construction, and BaseDao is given that DAO plus the id column name.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;

/**
 * Database access for Janus event records, keyed by Janus event id.
 */
public final class JanusEventIdRepository extends BaseDao<JanusEventRecord, String> {

  Dao<JanusEventRecord, String> dao;


  @Inject
  public JanusEventIdRepository(Context context) {
    this.dao = DatabaseHelper.getInstance(context).daoFor(JanusEventRecord.class);
  }


  @Override
  protected Dao<JanusEventRecord, String> getDao() {
    return dao;
  }


  @Override
  protected String getIdColumnName() {
    // Matches the columnName declared on JanusEventRecord.janusEventId.
    return "janusEventId";
  }

}
