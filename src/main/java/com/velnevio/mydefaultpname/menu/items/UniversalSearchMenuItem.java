/*
 * Menu item that shows the universal search title and icon from resources and routes clicks to a
 * UniversalSearchClickListener, built fresh on every getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item to open the universal search. 
 */
public final class UniversalSearchMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.universal_search);
	}
	
	@Override
	public OnClickListener getClickListener() {
		return new UniversalSearchClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconuniversalsearch;
	}
}
