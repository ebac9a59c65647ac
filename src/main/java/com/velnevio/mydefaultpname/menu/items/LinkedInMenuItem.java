/*
 * Menu entry using the shared home drawable and a localized title. It counts as restricted
 * whenever imageName has no text, the same condition under which its listener shows a toast
 * instead of opening a URL.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class LinkedInMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.home;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new LinkedInClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.linked_in);
	}

	@Override
	public final boolean isAccessRestricted() {
		return !TextChecks.isNotEmptyText(imageName);
	}

}
