/*
 * Menu entry for a booth's brochure: supplies its title and icon, a BrochureClickListener for
 * taps, and a restriction flag tied to whether a file exists.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class BrochureMenuItem extends MenuItem2 {
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new BrochureClickListener(this);
	}
	
	@Override
	protected final CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.brochure);
	}
	
	/**
	 * Restricted whenever the booth file text is empty, e.g. an empty file string returns true;
	 * booth must be non-null here.
	 */
	@Override
	protected final boolean isAccessRestricted() {
		return !TextChecks.isNotEmptyText((CharSequence) booth.getBoothFile());
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconbrochure;
	}
	
}
