/*
 * Menu entry for the audience response system: supplies its localized title and icon, and a new
 * ArsClickListener bound to this item handles taps.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ArsMenuItem extends MenuItem2 {
	
	@Override
	protected final CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.audience_response_system);
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2ars;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new ArsClickListener(this);
	}
	
}
