/*
 * News menu entry that supplies its icon and a localized title and, unlike the other entries here,
 * uses the shared MenuSectionClickListener for clicks.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class NewsMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2news;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MenuSectionClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.news);
	}

}
