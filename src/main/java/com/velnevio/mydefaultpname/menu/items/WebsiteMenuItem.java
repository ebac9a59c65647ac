package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * Menu entry for a website link. Accounts with role "7" are restricted.
 */
public final class WebsiteMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconwebsite;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new WebsiteClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.website);
	}

	@Override
	public final boolean isAccessRestricted() {
		return "7".equals(account.getRole());
	}

}
