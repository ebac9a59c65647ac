/*
 * Menu entry for the booth list: provides its localized title and icon, and a
 * BoothListClickListener bound to this item handles taps.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class BoothListMenuItem extends MenuItem2 {
	
	@Override
	protected final CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.booth_list);
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconboothlist;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new BoothListClickListener(this);
	}
	
}
