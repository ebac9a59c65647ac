package com.velnevio.mydefaultpname.actionbar.menus;

/**
 * Blank menu for extremely special cases use only.
 */
public final class EmptyMenu extends ActionBarMenu {

	/**
	 * With a null host, prepareMenu hides nothing and the nav menu and QR items would throw if
	 * handled.
	 */
	public EmptyMenu() {
		//Just need to give host as null
		super(null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isActive() {
		return false;
	}
}
