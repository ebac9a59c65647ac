/*
 * Menu item that shows the sponsors title and icon from resources and routes clicks to a
 * SponsorsClickListener, built fresh on every getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item for the sponsors.
 */
public final class SponsorsMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.sponsors);
	}

	@Override
	public OnClickListener getClickListener() {
		return new SponsorsClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconsponsors;
	}
}
