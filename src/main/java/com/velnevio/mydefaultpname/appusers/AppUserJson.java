package com.velnevio.mydefaultpname.appusers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the App User profiles
 *
 */
@lombok.Data
public final class AppUserJson {

	/**
	 * Maps the JSON "profiles" array.
	 */
	@SerializedName("profiles")
	List<AppUserProfile> profiles;
	
}
