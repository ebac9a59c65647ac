/*
 * More-info menu entry that uses the shared home drawable, a localized title, and a new click
 * listener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class MoreInfoMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.home;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MoreInfoClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.more_info);
	}

}
