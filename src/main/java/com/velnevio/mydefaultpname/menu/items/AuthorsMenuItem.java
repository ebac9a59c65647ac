/*
 * Menu entry for authors: provides its localized title and icon, and an AuthorsClickListener bound
 * to this item that opens the matching speaker details.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class AuthorsMenuItem extends MenuItem2 {
	
	@Override
	protected final CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.authors);
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconauthors;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new AuthorsClickListener(this);
	}
	
}
