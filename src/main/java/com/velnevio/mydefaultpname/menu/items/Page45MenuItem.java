package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

/**
 * Menu entry for page id "45". No class for this id survives (its import sorted between AllTasks and Ars, where
 * no remaining menu item fits), and nothing in the code says what it did: it is shown only through
 * its JSON button (heading and icon come from the button) and its click does nothing.
 */
public final class Page45MenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		// No bundled icon; the JSON button supplies it.
		return -1;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		// A new do-nothing listener on every call; never null.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking this item does nothing.
			}
		};
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		// Null, not the empty string FavoriteSourceNames returns; any caller of getTitle must
		// handle a null title.
		return null;
	}

}
