/*
 * Menu item that takes its title and icon from string and drawable resources and hands clicks to
 * an AllTasksClickListener bound to this item. The listener reads the inherited access rule only
 * when a click happens.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item for all tasks. 
 */
public final class AllTasksMenuItem extends MenuItem2 {
	
	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.all_tasks);
	}
	
	@Override
	public OnClickListener getClickListener() { 
		return new AllTasksClickListener(this);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconall;
	}
}
