/*
 * News traversal menu built for type 9 at home screen version 1 or below. It names
 * news_traversal_menu, is always active, and sends every item to the base handler. Handling and
 * isActive are final.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public class NewsTraversalMenu extends ActionBarMenu {
	
	protected NewsTraversalMenu(ConferenceData host) {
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
		return R.menu.news_traversal_menu;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return true;
	}
}
