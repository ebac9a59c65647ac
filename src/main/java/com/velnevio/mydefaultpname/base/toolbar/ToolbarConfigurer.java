package com.velnevio.mydefaultpname.base.toolbar;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * Fills a toolbar's menu and styles the toolbar; called from onCreateOptionsMenu.
 */
public interface ToolbarConfigurer {

	/**
	 * Takes the menu and inflater handed to onCreateOptionsMenu, along with the toolbar that later
	 * title changes go to.
	 */
	void configure(Toolbar toolbar, Menu menu, MenuInflater inflater);

	/**
	 * Changes the title, on the toolbar too once it has been configured.
	 */
	void setTitle(String title);
}
