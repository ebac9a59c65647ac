/*
 * Always-active menu naming send_message. Its title is always empty, whatever setTitle stored, and
 * all handling and hides come from the base class.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class SendMessageMenu extends ActionBarMenu {
	
	public SendMessageMenu(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitle() {
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMenuResId() {
		return R.menu.send_message;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return true;
	}
}
