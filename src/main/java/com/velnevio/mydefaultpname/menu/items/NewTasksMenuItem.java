/*
 * New-tasks menu entry providing its drawable icon, a title from string resources, and a fresh
 * listener tied to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class NewTasksMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconnew;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new NewTasksClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.new_tasks);
	}

}
