/*
 * Menu entry for bookmarking an event; its title, icon, greyed state and tint all follow the event
 * manager's bookmarked and external flags, read fresh on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

public final class FavoriteMenuItem extends MenuItem2 {
	
	@Override
	protected final CharSequence getTitle(final Context context) {
		
		if (eventManager.isBookmarked()) {
			return context.getResources().getString(R.string.star_yellow_button);
		} else {
			return context.getResources().getString(R.string.star_grey_button);
		}
	}
	
	@Override
	public final int getIconResId() {
		if (eventManager.isBookmarked()) {
			return R.drawable.menu2iconfavoriteyellow;
		} else {
			return R.drawable.menu2iconfavorite;
		}
	}
	
	/**
	 * Bookmarked entries are drawn greyed.
	 */
	@Override
	protected final boolean isGreyed() {
		return eventManager.isBookmarked();
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new FavoriteClickListener(this);
	}
	
	/**
	 * External events tint blue and all others yellow; colours are read through the application
	 * instance because no Context is passed in.
	 */
	@Override
	protected final int getTintColor() {
		final int colorId;
		if (createClickListener()) {
			colorId = R.color.blue_es;
			
		} else {
			colorId = R.color.yellow_es;
		}
		
		return EventScribeApplication.getInstance().getResources().getColor(colorId);
	}
	
	/**
	 * Returns the external flag, which FavoriteClickListener uses to refuse toggling and this
	 * class uses to choose the tint.
	 */
	final boolean createClickListener() {
		return eventManager.isExternal();
	}
	
}
