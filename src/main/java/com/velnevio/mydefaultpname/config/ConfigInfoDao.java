/*
 * Supplies BaseDao with an ORMLite Dao for ConfigInfo rows keyed by Integer, using "id" as the
 * identifier column.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class ConfigInfoDao extends BaseDao<ConfigInfo, Integer> {

   private Dao<ConfigInfo, Integer> dao = null;

   public ConfigInfoDao(Context context) {
      super(context);

      // The Dao is looked up once here, and getDao returns this same instance on every call.
      dao = this.getHelper().daoFor(ConfigInfo.class);
   }

   @Override
   protected final Dao getDao() {
      return dao;
   }

   @Override
   protected final String getIdColumnName() {
      return "id";
   }
}
