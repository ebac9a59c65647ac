package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.listable.ListItemFactory;

/**
 * Builds the list rows of the event lists (container search, manage content) from AppInfo rows.
 * App rows need no event configuration.
 */
public final class AppSelection extends ListItemFactory {

	public AppSelection() {
		super(null, 0);
	}

	/**
	 * Called once per row; the second argument is always 0 here.
	 */
	@Override
	public final ListItem createItem(Object obj) {
		// Every object given to this factory must be an AppInfo, or the cast fails.
		return new AppInfoListItem((AppInfo) obj, 0);
	}
}
