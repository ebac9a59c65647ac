/*
 * My-schedule menu entry that uses the shared home drawable as its icon, a title from string
 * resources, and a fresh listener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class MyScheduleMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.home;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MyScheduleClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.my_schedule);
	}

}
