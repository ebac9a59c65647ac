/*
 * Persistent, serializable record of one attendee account, mapped by ORMLite to a table with the
 * account ID as primary key. Every column is stored as a string. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString, and the two derived getters below build on those
 * accessors.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.TextJoiner;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppUser implements Serializable {
	private static final long serialVersionUID = 2468234244946322179L;

	/**
	 * Primary key: ORMLite uses this value to find, update and delete the row, so it must be set
	 * before the record is stored.
	 */
	@DatabaseField(
		id = true,
		columnName = "accountID"
	)
	private String accountID = null;

	@DatabaseField(
		columnName = "accountUNIXstamp"
	)
	private String accountUNIXstamp = null;

	@DatabaseField(
		columnName = "firstName"
	)
	private String firstName = null;

	@DatabaseField(
		columnName = "lastName"
	)
	private String lastName = null;

	@DatabaseField(
		columnName = "position"
	)
	private String position = null;

	@DatabaseField(
		columnName = "organization"
	)
	private String organization = null;

	@DatabaseField(
		columnName = "city"
	)
	private String city = null;

	@DatabaseField(
		columnName = "state"
	)
	private String state = null;

	@DatabaseField(
		columnName = "country"
	)
	private String country = null;

	@DatabaseField(
		columnName = "officePhone"
	)
	private String officePhone = null;

	@DatabaseField(
		columnName = "cellPhone"
	)
	private String cellPhone = null;

	@DatabaseField(
		columnName = "email"
	)
	private String email = null;

	@DatabaseField(
		columnName = "photo"
	)
	private String photo = null;

	@DatabaseField(
		columnName = "shareStatus"
	)
	private String shareStatus = null;

	/**
	 * The schema default is the text "0". This column and the two others with the same default
	 * keep their state as strings, not booleans.
	 */
	@DatabaseField(
		columnName = "bookmarked",
		defaultValue = "0"
	)
	private String bookmarked = null;

	@DatabaseField(
		columnName = "addedToContacts",
		defaultValue = "0"
	)
	private String addedToContacts = null;

	/**
	 * These are the only columns marked not null in the schema, so this event ID and the client ID
	 * below must be set before an insert.
	 */
	@DatabaseField(
		columnName = "appEventID",
		canBeNull = false
	)
	private String appEventID = null;

	@DatabaseField(
		columnName = "appClientID",
		canBeNull = false
	)
	private String appClientID = null;

	@DatabaseField(
		columnName = "sharedByPermission",
		defaultValue = "0"
	)
	private String sharedByPermission = null;

	@DatabaseField(
		columnName = "custom1"
	)
	private String custom1 = null;

	@DatabaseField(
		columnName = "custom2"
	)
	private String custom2 = null;

	@DatabaseField(
		columnName = "custom3"
	)
	private String custom3 = null;

	@DatabaseField(
		columnName = "custom4"
	)
	private String custom4 = null;

	@DatabaseField(
		columnName = "custom5"
	)
	private String custom5 = null;

	@DatabaseField(
		columnName = "custom6"
	)
	private String custom6 = null;

	@DatabaseField(
		columnName = "custom7"
	)
	private String custom7 = null;

	@DatabaseField(
		columnName = "custom8"
	)
	private String custom8 = null;

	@DatabaseField(
		columnName = "custom9"
	)
	private String custom9 = null;

	@DatabaseField(
		columnName = "custom10"
	)
	private String custom10 = null;

	@DatabaseField(
		columnName = "bio"
	)
	private String bio = null;

	@DatabaseField(
		columnName = "twitter"
	)
	private String twitter = null;

	@DatabaseField(
		columnName = "facebook"
	)
	private String facebook = null;

	/**
	 * The column name is all lower case, but the field is linkedIn, so Lombok's accessors are
	 * getLinkedIn and setLinkedIn.
	 */
	@DatabaseField(
		columnName = "linkedin"
	)
	private String linkedIn = null;

	@DatabaseField(
		columnName = "blog"
	)
	private String blog = null;

	@DatabaseField(
		columnName = "website"
	)
	private String website = null;

	@DatabaseField(
		columnName = "username"
	)
	private String username = null;

	public String getCityState() {
		// How missing parts are handled is left to TextJoiner.joinWithComma.
		return TextJoiner.joinWithComma(getCity(), getState());
	}

	/**
	 * Takes the first character of each name that TextChecks counts as non-empty, first name
	 * before last. "Ada" and "Lovelace" give "AL", only "Ada" gives "A", and neither gives "". The
	 * check keeps substring(0, 1) away from empty names.
	 */
	public String getInitials() {
		if (TextChecks.isNotEmptyText(firstName) && TextChecks.isNotEmptyText(lastName)) {
			return String.format("%s%s", firstName.substring(0, 1), lastName.substring(0, 1));
		} else if (TextChecks.isNotEmptyText(firstName)) {
			return firstName.substring(0, 1);
		} else if (TextChecks.isNotEmptyText(lastName)) {
			return lastName.substring(0, 1);
		}

		return "";
	}
}
