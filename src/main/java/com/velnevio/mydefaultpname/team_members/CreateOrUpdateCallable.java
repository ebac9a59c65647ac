package com.velnevio.mydefaultpname.team_members;

import java.util.concurrent.Callable;

/**
 * Batch task run by TeamMemberDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class CreateOrUpdateCallable implements Callable<Void> {

	final TeamMemberDao owner;
	final Iterable<TeamMember> items;

	CreateOrUpdateCallable(TeamMemberDao owner, Iterable<TeamMember> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// An empty list saves nothing; TeamMemberXmlHandler passes its whole list here once the
		// document ends.
		for (TeamMember item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
