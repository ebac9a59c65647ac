package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One leaderboard entry from the player feed (huntData > player). The fields keep the feed's tag
 * names: id is the player's account id, fn and ln the names, photo the photo URL and uts a unix
 * time stamp. Points are kept as text.
 */
@Data
public class PlayerData implements Serializable {

	/**
	 * One row per player id; saving a player with a known id replaces the earlier row.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	/**
	 * Points are text, so they must be parsed before sorting; as text "10" orders before "9".
	 */
	@DatabaseField(columnName = "points")
	private String points = null;

	@DatabaseField(columnName = "achievements")
	private String achievements = null;

	@DatabaseField(columnName = "photo")
	private String photo = null;

	@DatabaseField(columnName = "uts")
	private String uts = null;

	@DatabaseField(columnName = "fn")
	private String fn = null;

	@DatabaseField(columnName = "ln")
	private String ln = null;

	/**
	 * These getters give readable names for fn, ln and photo; Lombok also generates getFn, getLn
	 * and getPhoto.
	 */
	public String getFirstName() {
		return fn;
	}

	public String getLastName() {
		return ln;
	}

	public String getPhotoUri() {
		return photo;
	}
}
