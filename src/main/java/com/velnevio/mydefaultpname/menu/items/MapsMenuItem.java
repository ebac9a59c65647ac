/*
 * Maps menu entry providing its drawable icon, a title read from string resources, and a fresh
 * click listener tied to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class MapsMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconmaps;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MapsClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.maps);
	}

}
