/*
 * Timeline menu entry that returns -1 as its icon id and a localized title, and builds a listener
 * bound to this item. It counts as restricted whenever iconUrl has no text.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class TwitterMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return -1;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new TwitterClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.twitter_timeline);
	}

	@Override
	public final boolean isAccessRestricted() {
		return !TextChecks.isNotEmptyText(iconUrl);
	}
}
