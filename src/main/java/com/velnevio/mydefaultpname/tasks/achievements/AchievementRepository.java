/*
 * Stores AchievementData rows through an ORMLite DAO taken from the shared helper. Batch saves run
 * as one DAO batch through AchievementSaveTask, which also links each achievement to its task.
 * Single saves and batch failures are only logged to Crashlytics. deleteMissing prunes an event's
 * rows down to a given set, and AchievementsXmlHandler calls it before the batch save.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles operations for saving or clearing Achievements
 */
public final class AchievementRepository extends BaseDao<AchievementData, String> {

	/**
	 * Package-private so AchievementSaveTask can write rows directly and build a TaskRepository
	 * from the same context.
	 */
	Dao<AchievementData, String> dao = null;
	Context context = null;

	public AchievementRepository(Context context) {
		super(context);
		this.dao = getHelper().daoFor(AchievementData.class);
		// Only the application context is kept, so the repository does not hold on to the context
		// it was given.
		this.context = context.getApplicationContext();
	}

	/** Saves an {@link AchievementData} object; failures are only logged */
	public void saveAchievement(AchievementData a) {
		try {
			dao.createOrUpdate(a);
		} catch(SQLException e1) {
			Crashlytics.logException(e1);
		}

	}
	
	@Override
	public void createOrUpdateAll(Iterable<AchievementData> achievements) {
		try {
			// Any exception from the batch, including a failed row, is logged and swallowed, so
			// callers cannot tell that the save failed.
			dao.callBatchTasks(new AchievementSaveTask(this, achievements));
		} catch (Exception e1) {
			Crashlytics.logException(e1);
		}
	}

	@Override
	protected Dao<AchievementData, String> getDao() {
		return dao;
	}

	/**
	 * Delete all the achievements for a given event that are not passed in
	 */
	public void deleteMissing(Iterable<AchievementData> achievements, String eventId) throws SQLException {
		List<String> achievementIds = new ArrayList<String>();
		for (AchievementData achievement: achievements) {
			achievementIds.add(achievement.getId());
		}
		// Selects this event's rows whose id is not among the passed IDs. For example, stored a1,
		// a2, a3 and passed a1, a3 leaves a2 to be deleted. Rows of other events are never
		// touched.
		QueryBuilder<AchievementData, String> query = dao.queryBuilder();
		query.where()
			.eq("appEventID", eventId)
			.and()
			.notIn(getIdColumnName(), achievementIds);
		List<AchievementData> listItemsToDelete = dao.query(query.prepare());
		dao.delete(listItemsToDelete);
		
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
	
}
