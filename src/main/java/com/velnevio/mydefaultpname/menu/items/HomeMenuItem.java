/*
 * Home menu entry providing its icon, a title from string resources, and a new click listener
 * bound to this item on every request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class HomeMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconhome;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new HomeClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.home);
	}

}
