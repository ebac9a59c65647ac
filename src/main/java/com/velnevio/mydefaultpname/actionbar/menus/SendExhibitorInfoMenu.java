/*
 * Always-active menu naming send_exhibitor_info. Its title is read from the send_me_information
 * string on each call, not from the title field, so setTitle does not change it. Items go to the
 * base handler.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class SendExhibitorInfoMenu extends ActionBarMenu {

	public SendExhibitorInfoMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitle() {
		return EventScribeApplication.getInstance().getString(R.string.send_me_information);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMenuResId() {
		return R.menu.send_exhibitor_info;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return true;
	}
}
