/*
 * Web view menu that keeps WebViewMenu's url handling but names webview_menu_v2 as its resource.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class WebViewMenuV2 extends WebViewMenu {

	public WebViewMenuV2(ConferenceData host, String url) {
		super(host,url);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMenuResId() {
		return R.menu.webview_menu_v2;
	}
}
