/*
 * Locate-booth menu entry that gives its drawable icon and a localized title, and returns a new
 * listener bound to this item on each request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class LocateBoothMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconlocatebooth;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new LocateBoothClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.locate_booth);
	}

}
