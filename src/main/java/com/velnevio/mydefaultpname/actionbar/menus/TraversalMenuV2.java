/*
 * Type 18 menu for home screen versions above 1; it keeps TraversalMenu's handling and names
 * traversal_menu_v2.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class TraversalMenuV2 extends TraversalMenu {
	
	protected TraversalMenuV2(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.traversal_menu_v2;
	}
}
