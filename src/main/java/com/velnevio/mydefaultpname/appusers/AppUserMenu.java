package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

/**
 * Provides the meeting planner's App User secondary menu
 *
 */
public final class AppUserMenu {

	private ConfigInfo config;
	
	public AppUserMenu(ConfigInfo configInfo) {
		this.config = configInfo;
	}
	
	/**
	 * Return the App User menu json if the access level is one
	 * of the levels allowed to access the menu
	 */
	public String getSecondaryMenuJson(String accountAccessLevel, List<String> allowedLevels) {
		// Returns an empty string when the access level is not allowed, never null.
		String json = "";
		if (allowedLevels.contains(accountAccessLevel)) {
			json = config.getMeetingPlannerAppUserSecondaryMenuJson();
		}
		return json;
	}
}
