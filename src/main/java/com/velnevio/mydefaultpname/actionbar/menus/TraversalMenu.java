/*
 * Type 18 menu for home screen version 1 or below. It names traversal_menu, is always active, and
 * hands every item to the base handler. Handling and isActive are final, so TraversalMenuV2 can
 * change only the resource.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Menu used for traversal screens.
 */
public class TraversalMenu extends ActionBarMenu {
	
	protected TraversalMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		item.getItemId();
		
		return super.handleMenuItem(context,item);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.traversal_menu;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return true;
	}
}
