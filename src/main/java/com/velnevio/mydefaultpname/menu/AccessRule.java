package com.velnevio.mydefaultpname.menu;

/**
 * The screen that handles the menu actions its secondary menu buttons pass on, such as adding a
 * contact ("39") or opening a section.
 */
public interface AccessRule {

	/**
	 * @param code the menu page id of the tapped button
	 */
	void onMenuAction(String code);
}
