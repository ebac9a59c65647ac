package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public final class SpeakerMenuProvider {
	
	private ConfigInfo config = null;
	
	/**
	 * Get the secondary menu JSON.
	 * 
	 * @param dbCode the code to look up
	 * @param speakerMenuCodes the codes that have a speaker menu
	 * @return the menu JSON, or an empty string if the code has none
	 */
	public String getSpeakerSecondaryMenu(String dbCode, List<String> speakerMenuCodes) {
		// Codes not in the list get an empty string, never null.
		String speakerMenu = "";
		
		if (speakerMenuCodes.contains(dbCode)) {
			// Every listed code returns the same configured JSON; the code only decides whether a
			// menu exists.
			speakerMenu = config.getMeetingPlannerSpeakerSecondaryMenuJson();
		}
		
		return speakerMenu;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param config the configuration holding the menu JSON
	 */
	public SpeakerMenuProvider(ConfigInfo config) {
		this.config = config;
	}

}
