/*
 * Singleton-scoped database access for JanusLabel rows. It fetches the ORMLite DAO from the
 * DatabaseHelper singleton once at construction and hands BaseDao that DAO and "languageCode" as
 * the id column.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Database access for Janus labels, keyed by language code.
 */
@Singleton
public final class JanusLabelRepository extends BaseDao<JanusLabel, String> {

  Dao<JanusLabel, String> dao;


  @Inject
  public JanusLabelRepository(Context context) {
    this.dao = DatabaseHelper.getInstance(context).daoFor(JanusLabel.class);
  }


  @Override
  protected Dao<JanusLabel, String> getDao() {
    return dao;
  }


  @Override
  protected String getIdColumnName() {
    return "languageCode";
  }
}
