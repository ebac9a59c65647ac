/*
 * Share menu for type 14 at home screen version 1 or below, and the parent of the reverse and V2
 * share menus. Every item goes to the base handler, and handling and isActive are final.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public class ShareMenu extends ActionBarMenu {
	
	protected ShareMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		switch (item.getItemId()) {
		}
		
		return super.handleMenuItem(context,item);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.share;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return true;
	}
}
