package com.velnevio.mydefaultpname.listable;

import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Builds the list item of one data row for the list adapters.
 *
 * @see ListItem
 */
public abstract class ListItemFactory {

	/**
	 * The event the created items belong to; may be null for items that need no event.
	 */
	protected final ConferenceData conference;

	/**
	 * Display flags passed to every created item.
	 */
	protected final int options;

	/**
	 * conference may be null, so items that read it must check.
	 */
	protected ListItemFactory(ConferenceData conference, int options) {
		this.conference = conference;
		this.options = options;
	}

	/**
	 * Turns one data row, the adapter's item at a position, into its list item. Called on every
	 * row bind.
	 */
	public abstract ListItem createItem(Object obj);

}
