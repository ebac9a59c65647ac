/*
 * Turns each WhoData object into a WhoListItem for the event, passing the inherited options value
 * as the item's display type.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.listable.ListItemFactory;

/**
 * Factory for building who elements
 */
public final class WhoListItemFactory extends ListItemFactory {

	public WhoListItemFactory(ConferenceData conference) {
		super(conference, 33554434);
	}

	@Override
	public ListItem createItem(Object object) {
		// Any object that is not a WhoData throws ClassCastException here.
		WhoData who = (WhoData) object;
		return new WhoListItem(who, conference, options);
	}

}
