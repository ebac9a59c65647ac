/*
 * Menu for web view screens. It keeps the url it was built with, opens that url on open_browser,
 * and sends other ids to the base handler. Handling and isActive are final, so subclasses change
 * only the resource.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;

public class WebViewMenu extends ActionBarMenu {
	
	private String url = null;
	
	public WebViewMenu(ConferenceData host, String url) {
		super(host);
		this.url = url;
	}

	public final boolean handleMenuItem(Context context,MenuItem item) {
		switch (item.getItemId()) {
			case R.id.open_browser:
				// Uses the url stored at construction, as passed to the constructor.
				Navigator.openUrl(context, url);
				return true;
			default:
				return super.handleMenuItem(context, item);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.webview_menu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return true;
	}
}
