/*
 * Booth display menu that names booth_display, is always active, and hides sendInfo unless the
 * host's config allows exhibitor send info.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.view.Menu;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class BoothDisplayMenu extends ActionBarMenu {

	protected BoothDisplayMenu(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void prepareMenu(Menu m) {
		super.prepareMenu(m);
		
		// Runs after the base hides and reads config with no null guard, so host and its config
		// must be set.
		if (!host.getConfigInfo().showExhibitorSendInfo()) {
			hideItem(m.findItem(R.id.sendInfo));
		}
	}
	
	public int getMenuResId() {
		return R.menu.booth_display;
	}
	
	@Override
	public boolean isActive() {
		return true;
	}
}
