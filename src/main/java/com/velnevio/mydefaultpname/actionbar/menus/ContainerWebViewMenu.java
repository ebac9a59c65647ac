/*
 * A WebViewMenu that keeps the open_browser handling for its url but names container_webview_menu
 * as its resource.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class ContainerWebViewMenu extends WebViewMenu {

	
	public ContainerWebViewMenu(ConferenceData host, String url) {
		super(host, url);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMenuResId() {
		return R.menu.container_webview_menu;
	}

}
