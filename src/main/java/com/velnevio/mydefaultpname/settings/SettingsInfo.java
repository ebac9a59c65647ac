package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's own app settings, kept in one local row (ContainerService saves a blank one when none
 * exists). The "...Set" flags record that the user has answered the matching onboarding question,
 * so it is not asked again.
 */
@Data
public class SettingsInfo implements Serializable {

	/**
	 * A fixed serial id keeps stored copies readable after fields are added; change it only to
	 * reject old serialized forms.
	 */
	private static final long serialVersionUID = -2871305412669338405L;

	/**
	 * The database assigns the id on insert, so a new object holds 0 until it is saved.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/** Large files only over wifi. */
	@DatabaseField(columnName = "wifiOnly")
	private boolean wifiOnly;

	/** The wifi question has been answered. */
	@DatabaseField(columnName = "wifiDownloadSet")
	private boolean wifiDownloadSet;

	/** Download high resolution slides where the event has them. */
	@DatabaseField(columnName = "retinaSlidesWhenAvailable")
	private boolean retinaSlidesWhenAvailable;

	/** The slide quality question has been answered. */
	@DatabaseField(columnName = "retinaSlidesOptionSet")
	private boolean retinaSlidesOptionSet;

	/** How favourites reach the device calendar; 0 means they are not added. */
	@DatabaseField(columnName = "calendarFavsOption")
	private int calendarFavsOption;

	/** The calendar question has been answered. */
	@DatabaseField(columnName = "calendarOptionSet")
	private boolean calendarOptionSet;

	/** Show the container's testing home grid (jsonTesting) instead of the live one. */
	@DatabaseField(columnName = "containerJsonTesting")
	private boolean containerJsonTesting;

	/**
	 * ORMLite needs this no-argument constructor to build rows read from the database.
	 */
	public SettingsInfo() { }
}
