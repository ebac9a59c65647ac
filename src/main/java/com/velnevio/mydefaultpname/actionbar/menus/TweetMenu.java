/*
 * Menu for factory type 21, built whatever the home screen version. It names tweet, is always
 * active, and uses the base handling.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class TweetMenu extends ActionBarMenu {
	
	protected TweetMenu(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.tweet;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return true;
	}
}
