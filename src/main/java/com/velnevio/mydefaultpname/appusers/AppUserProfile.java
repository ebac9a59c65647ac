package com.velnevio.mydefaultpname.appusers;

import com.google.gson.annotations.SerializedName;

/**
 * Data object for an App User profile. AppUser jsons contain an array of these.
 *
 */
@lombok.Data
public final class AppUserProfile {
	/**
	 * Maps the JSON "name" and "label" fields.
	 */
	@SerializedName("name")
	private String name;
	@SerializedName("label")
	private String label;
}
