package com.velnevio.mydefaultpname.menu;

/**
 * Called when the locate-booth button of a menu is tapped.
 */
public interface MenuRegistry {

	/**
	 * Called with no details; the implementer must hold the item whose booth to locate.
	 */
	void onSelected();
}
