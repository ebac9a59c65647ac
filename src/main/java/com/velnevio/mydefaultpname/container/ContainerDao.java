/*
 * Gives database access to stored container records through the shared BaseDao base class. That
 * base class reaches the ORMLite DAO through getDao and uses "id" as the key column, and this
 * class adds a lookup for the first stored record.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class ContainerDao extends BaseDao<ContainerInfo, Integer> {

    private Dao<ContainerInfo, Integer> dao = null;


	public ContainerDao(Context ctx) {
		super(ctx);
        dao = getHelper().daoFor(ContainerInfo.class);
	}


    // *** BaseDao *** //

    @Override
    protected final Dao<ContainerInfo, Integer> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }


    // *** Containers Dao *** //

    public final ContainerInfo getFirstContainerInfo() throws SQLException {
        // The query has no filter, so the result is whichever row the database returns first.
        // ORMLite's queryForFirst gives null when the table is empty.
        return dao.queryForFirst(dao.queryBuilder().prepare());
    }

}
