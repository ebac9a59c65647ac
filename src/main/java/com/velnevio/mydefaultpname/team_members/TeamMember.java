/*
 * Holds one team member as a database row mapped by ORMLite, with Lombok @Data generating the
 * getters, setters, equals and hashCode. teamMemberId is the primary key, and appEventID and
 * appClientID may not be null. The bookmarked and addedToContacts flags are stored as the text
 * values IS_YES or IS_NO, not as booleans. toggleBookmark flips the bookmarked flag in memory
 * only; callers persist the change through TeamMemberDao.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TeamMember implements Serializable {

	private static final long serialVersionUID = 2468234244946322179L;

	/**
	 * Flag values for the text columns, compared through TextChecks.isYes.
	 */
	public static final String IS_YES = "1";
	public static final String IS_NO = "0";
	
	/**
	 * The teamMemberID column name must match TeamMemberDao.getIdColumnName and the id filter used
	 * by the favorites listener.
	 */
	@DatabaseField(columnName="teamMemberID", id=true)
	private String teamMemberId = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)
	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)
	private String appClientID = null;
	@DatabaseField(columnName="firstName")
	private String firstName = "";
	@DatabaseField(columnName="middleName")
	private String middleName = null;
	@DatabaseField(columnName="lastName")
	private String lastName = "";
	@DatabaseField(columnName="suffix")
	private String suffix = null;
	@DatabaseField(columnName="credentials")
	private String credentials = null;
	@DatabaseField(columnName="position")
	private String position = null;
	@DatabaseField(columnName="organization")
	private String organization = null;
	@DatabaseField(columnName="officePhone")
	private String officePhone = null;
	@DatabaseField(columnName="cellPhone")
	private String cellPhone = null;
	@DatabaseField(columnName="email")
	private String email = null;
	@DatabaseField(columnName="photo")
	private String photo = null;
	@DatabaseField(columnName="teamMemberType")
	private String teamMemberType = null;
	/**
	 * The column default of "0" applies to rows the database fills in; the Java field itself
	 * starts as null.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")
	private String bookmarked = null;
	@DatabaseField(columnName="addedToContacts", defaultValue="0")
	private String addedToContacts = null;
	@DatabaseField(columnName="bio")
	private String bio = null;
	@DatabaseField(columnName="twitter")
	private String twitter = null;
	@DatabaseField(columnName="facebook")
	private String facebook = null;
	@DatabaseField(columnName="linkedin")
	private String linkedIn = null;
	@DatabaseField(columnName="blog")
	private String blog = null;
	@DatabaseField(columnName="website")
	private String website = null;
	@DatabaseField(columnName="accountId")
	private String accountId = null;

	
	/**
	 * Toggles the bookmarked state.
	 */
	public void toggleBookmark() {
		// Any value TextChecks.isYes does not accept becomes IS_YES, so after a toggle the field
		// is always exactly "1" or "0".
		bookmarked = TextChecks.isYes(bookmarked) ? IS_NO : IS_YES;
	}

	@Override
	public String toString() {
		// For example, lastName "Smith" and firstName "Ann" give "Smith, Ann"; a null name prints
		// as "null".
		return String.format("%s, %s", lastName, firstName);
	}
	
}
