package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The player's result on one task, from the achievements feed (aList > a) or recorded locally
 * when a task is answered. tid is the task id; status "1" means the task is done; atmpts counts
 * the attempts. TaskData holds it as a foreign field.
 */
@Data
public class AchievementData implements Serializable {

	/**
	 * id is the primary key, so createOrUpdate replaces an existing row with the same id.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "tid")
	private String tid = null;

	/**
	 * status and atmpts stay text as received, so status must be compared with "1" as a string.
	 */
	@DatabaseField(columnName = "status")
	private String status = null;

	@DatabaseField(columnName = "atmpts")
	private String atmpts = null;
}
