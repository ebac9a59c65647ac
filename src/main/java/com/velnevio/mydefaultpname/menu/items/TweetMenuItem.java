/*
 * Menu item for tweeting. It counts as restricted whenever the inherited icon URL is empty text,
 * and it hands clicks to a TweetClickListener that repeats that check before opening the session's
 * Twitter URL.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Menu item that opens the Twitter URL. 
 */
public final class TweetMenuItem extends MenuItem2 {
	
	@Override
	public OnClickListener getClickListener() {
		return new TweetClickListener(this);
	}

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.tweet);
	}
	
	@Override
	public boolean isAccessRestricted() {
		return !TextChecks.isNotEmptyText(iconUrl);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2icontwitter;
	}
}
