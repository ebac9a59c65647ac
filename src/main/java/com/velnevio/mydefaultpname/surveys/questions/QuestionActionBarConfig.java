/*
 * Action bar setup for the question screen: it uses the null_menu resource and always reports
 * itself active.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarMenu;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class QuestionActionBarConfig extends ActionBarMenu {

	public QuestionActionBarConfig(ConferenceData conference) {
		super(conference);
	}

	@Override
	public int getMenuResId() {
		return R.menu.null_menu;
	}

	@Override
	public boolean isActive() {
		boolean show = true;
		return show;
	}
}
