package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The action bar of a screen: its menu resource, title and item handling.
 */
public interface ActionBarBehavior {

	/**
	 * The title shown in the action bar.
	 */
	String getTitle();

	void setTitle(String title);

	/**
	 * Returns true when the item was handled.
	 */
	boolean handleMenuItem(Context context, MenuItem item);

	/**
	 * Hides the items the event does not offer, after the menu resource is inflated.
	 */
	void prepareMenu(Menu m);

	int getMenuResId();

	/**
	 * Whether the menu is shown at all.
	 */
	boolean isActive();
}
