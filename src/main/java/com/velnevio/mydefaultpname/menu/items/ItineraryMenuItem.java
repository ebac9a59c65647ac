/*
 * Itinerary planner menu entry that uses the shared home drawable as its icon, a localized title,
 * and a click listener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ItineraryMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.home;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new ItineraryClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.itinerary_planner);
	}

}
