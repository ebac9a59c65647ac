/*
 * Leaderboard menu entry supplying its drawable icon, a localized title, and a new click listener
 * tied to this item whenever one is requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class LeaderboardMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.scavengerhunt_leaderboard;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new LeaderboardClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.leaderboard);
	}

}
