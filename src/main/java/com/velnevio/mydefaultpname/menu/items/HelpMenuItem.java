/*
 * Help menu entry giving its drawable icon and a localized title. Its click listener is created
 * fresh on each request and does nothing when clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class HelpMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconhelp;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new HelpClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.help);
	}

}
