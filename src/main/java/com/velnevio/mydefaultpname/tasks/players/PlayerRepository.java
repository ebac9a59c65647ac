/*
 * ORMLite-backed storage for PlayerData. Batch saves run inside one DAO batch through
 * PlayerSaveTask, and failures are only logged. deleteMissing removes an event's players that are
 * absent from a given list, and PlayerXmlHandler calls it before saving a feed.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class PlayerRepository extends BaseDao<PlayerData, String> {

	Dao<PlayerData, String> dao = null;

	public PlayerRepository(Context context) {
		super(context);
		this.dao = getHelper().daoFor(PlayerData.class);
	}
	
	@Override
	public void createOrUpdateAll(Iterable<PlayerData> players) {
		try {
			// Any exception from the batch is logged and swallowed, so callers never learn of a
			// failed save.
			dao.callBatchTasks(new PlayerSaveTask(this, players));
		} catch (Exception e1) {
			Crashlytics.logException(e1);
		}
	}

	@Override
	protected Dao getDao() {
		return dao;
	}

	void deleteMissing(Iterable<PlayerData> players, String eventId) throws SQLException {
		List<String> playerIds = new ArrayList<String>();
		for (PlayerData player: players) {
			playerIds.add(player.getId());
		}
		QueryBuilder<PlayerData, String> query = dao.queryBuilder();
		// Only rows of the given event whose id is not in the list are removed. For example,
		// stored p1 and p2 with p2 passed deletes p1.
		query.where()
			.eq("appEventID", eventId)
			.and()
			.notIn(getIdColumnName(), playerIds);
		List<PlayerData> listItemsToDelete = dao.query(query.prepare());
		dao.delete(listItemsToDelete);
		
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

}
