package com.velnevio.mydefaultpname.menu;

/**
 * The visited flag of the item a menu is shown for, read and flipped by the visited button.
 */
public interface MenuCallback {

	/**
	 * Read to show the visited button's current state.
	 */
	boolean isVisited();

	void toggleVisited();
}
