package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.listable.ListItemFactory;

/**
 * Builds the list rows of the photo list from PhotoData rows. Photo rows need no event
 * configuration.
 */
public final class PhotoListItemFactory extends ListItemFactory {

	public PhotoListItemFactory() {
		// No configuration and 0 are passed. The options handed to each row come from the
		// superclass.
		super(null, 0);
	}

	@Override
	public final ListItem createItem(Object obj) {
		// Every object given to this factory must be a PhotoData, or the cast fails.
		return new PhotoListItem((PhotoData) obj, options);
	}
}
