/*
 * Menu item whose title field holds the url passed in; its action asks for storage permission
 * before the url is opened.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class FaqItem extends NavigationItem {
	private NavigationAction action14 = new StoragePermissionAction(this);
	String title;
	
	public FaqItem(final String label, final String url) {
		super(label);
		this.title = url;
		this.setAction(action14);
	}
}
