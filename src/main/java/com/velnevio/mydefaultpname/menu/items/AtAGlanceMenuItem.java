/*
 * Glance menu entry that gives its drawable icon and a localized title, and creates a fresh
 * AtAGlanceClickListener tied to this item whenever a listener is requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class AtAGlanceMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconataglance;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new AtAGlanceClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.at_a_glance);
	}

}
