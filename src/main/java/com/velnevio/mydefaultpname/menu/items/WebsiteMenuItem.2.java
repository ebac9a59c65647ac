package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Menu item to open a website. 
 */
public final class WebsiteMenuItem extends MenuItem2 {
	
	@Override
	public OnClickListener getClickListener() {
		return new WebsiteClickListener(this);
	}

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.website);
	}
	
	@Override
	public boolean isAccessRestricted() {
		if (presenter != null) {
			return !TextChecks.isNotEmptyText(presenter.getSocialWebsite());
		} else if (booth != null) {
			return !TextChecks.isNotEmptyText(booth.getCompanyWebsite());
		} else if (button != null) { 
			// A button is restricted only when an account and access level exist and either the
			// link is empty or the level doesn't contain the account's level, ignoring case.
			return (account != null && TextChecks.isNotEmptyText(button.getAccessLevel()) && 
					(!TextChecks.isNotEmptyText(button.getWebLink()) || 
							!button.getAccessLevel().toLowerCase().contains(account.getAccountAccessLevel().toLowerCase()))) ? true : false;
		}
		// With no presenter, booth or button, the item is always shown.
		return false;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconwebsite;
	}
}
