/*
 * Menu for the about screen. It names the about_app menu, takes its title from a string resource,
 * and is always active. It handles the email and website items itself and passes any other id to
 * the base handler.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ShareUtils;

public final class AboutAppMenu extends ActionBarMenu {

	/**
	 * Protected, so it is built within this package, as the factory does for type 1.
	 */
	protected AboutAppMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getTitle() {
		return EventScribeApplication.getInstance().getString(R.string.about_es);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean handleMenuItem(Context context, MenuItem item) {
		
		switch (item.getItemId()) {
			case R.id.email:
				// Sends email with a fixed string, null, and a one-element array holding the
				// support address read from resources.
				ShareUtils.sendEmail(context,
									"EventScribe feedback for Android device",
									null,
									new String[]{
										EventScribeApplication.getInstance().getString(R.string.to_support_email)
									});
				return true;
			case R.id.website:
				// Opens a fixed site through the application instance rather than the passed
				// context.
				Navigator.openUrl(EventScribeApplication.getInstance(), "http://www.conference-app.example");
				return true;
			default:
				return super.handleMenuItem(context, item);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.about_app;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return true;
	}
}
