package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A contact person of an exhibitor booth, keyed by sID and linked to its booth by boothID.
 */
@Data
public class BoothSpeakerData implements Serializable {

	/**
	 * sID is the row's id; appEventID and appClientID below are declared not null, so a row
	 * missing either cannot be stored.
	 */
	@DatabaseField(columnName = "sID", id = true)
	private String sID = null;

	@DatabaseField(columnName = "boothID")
	private String boothID = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "firstName")
	private String firstName = null;

	@DatabaseField(columnName = "lastName")
	private String lastName = null;

	@DatabaseField(columnName = "position")
	private String position = null;

	@DatabaseField(columnName = "organization")
	private String organization = null;

	@DatabaseField(columnName = "city")
	private String city = null;

	@DatabaseField(columnName = "state")
	private String state = null;

	@DatabaseField(columnName = "workPhone")
	private String workPhone = null;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;

	@DatabaseField(columnName = "email")
	private String email = null;

	@DatabaseField(columnName = "biography")
	private String biography = null;

	/**
	 * First and last name joined by a space, leaving out a missing part; "" when both are missing.
	 */
	public String getFullName() {
		StringBuilder name = new StringBuilder();
		// A blank first name appends "", so name stays empty and the last name below gets no
		// leading space.
		if (firstName != null) {
			name.append(firstName.trim());
		}
		// A blank last name adds nothing. E.g. " Ann " and " Lee" give "Ann Lee"; "Ann" and "  "
		// give "Ann".
		if (lastName != null && lastName.trim().length() > 0) {
			if (name.length() > 0) {
				name.append(' ');
			}
			name.append(lastName.trim());
		}
		return name.toString();
	}
}
