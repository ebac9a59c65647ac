/*
 * Type 9 menu for home screen versions above 1; it keeps the parent's handling and changes only
 * the resource.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class NewsTraversalMenuV2 extends NewsTraversalMenu {
	
	protected NewsTraversalMenuV2(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.news_traversal_menu_v2;
	}
}
