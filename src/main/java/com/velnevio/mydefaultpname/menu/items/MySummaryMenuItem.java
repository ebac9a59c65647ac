/*
 * Summary menu entry giving its drawable icon, a localized title, and a click listener bound to
 * this item on each request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class MySummaryMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconmysummary;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MySummaryClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.my_summary);
	}

}
