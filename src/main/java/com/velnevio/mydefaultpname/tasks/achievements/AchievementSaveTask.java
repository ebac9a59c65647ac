/*
 * Batch body run by AchievementRepository.createOrUpdateAll: it saves each achievement, then
 * attaches it to the task named by its tid, unless that task already holds an achievement with a
 * set status.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskRepository;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.Callable;

final class AchievementSaveTask implements Callable<Void> {
	final Iterable<AchievementData> achievements;
	final AchievementRepository achievementRepo;
	AchievementSaveTask(AchievementRepository achievementRepo, Iterable<AchievementData> achievements) {
		this.achievementRepo = achievementRepo;
		this.achievements = achievements;
	}
	@Override
	public Void call() throws Exception {
		saveTasks();
		return null;
	}
	private void saveTasks() throws Exception {
		// One task repository serves the whole loop, built from the achievement repository's
		// application context.
		TaskRepository taskRepo = new TaskRepository(achievementRepo.context);
		for (AchievementData a: achievements) {
			// The row is saved before the task lookup, so it is stored even when no task matches.
			// An exception here ends the loop and reaches the batch caller.
			achievementRepo.dao.createOrUpdate(a);
			try {
				TaskData task = taskRepo.findById(a.getTid());
				// an achievement already attached to the task is only replaced while its status is unset
				if (task.getAchievement() == null || TextChecks.isEmptyOrZero(task.getAchievement().getStatus())) {
					task.setAchievement(a);
					taskRepo.update(task);
				}
			} catch (Exception e) {
				Crashlytics.log("Task for Achievement tid does not exist: "+a.getTid());
				Crashlytics.logException(e);
			}
		}
	}
}
