package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item for to-dos, which are not yet available.
 */
public final class ToDosMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.to_dos);
	}
	
	@Override
	public OnClickListener getClickListener() {
		return new ToDosClickListener(this);
	}
	
	/**
	 * Always restricted, so this item is never offered.
	 */
	@Override
	protected boolean isAccessRestricted() { 
		return true;
	}
	
	@Override
	public int getIconResId() {
		// -1 means the item has no icon resource.
		return -1;
	}
}
