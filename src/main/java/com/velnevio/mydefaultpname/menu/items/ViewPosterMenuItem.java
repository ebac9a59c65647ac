/*
 * Menu item for viewing a poster image. It counts as restricted until the poster's bitmap exists,
 * and clicks go to a ViewPosterClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item to open a poster. 
 */
public final class ViewPosterMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.view_poster);
	}
	
	@Override
	public OnClickListener getClickListener() {
		return new ViewPosterClickListener(this);
	}
	
	@Override
	public boolean isAccessRestricted() {
		// The poster must be non-null here, because the bitmap check is called on it directly.
		return !poster.bmpExists();
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconviewposter;
	}
}
