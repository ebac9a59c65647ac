package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Menu entry for a website link. Accounts with role "7" are restricted, and so are a presenter or
 * booth without a website and a button whose access level leaves the account out.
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
		if ("7".equals(account.getRole())) {
			return true;
		}
		if (presenter != null) {
			return !TextChecks.isNotEmptyText(presenter.getSocialWebsite());
		} else if (booth != null) {
			return !TextChecks.isNotEmptyText(booth.getCompanyWebsite());
		} else if (button != null) {
			// A button is restricted only when it names an access level and either the link is
			// empty or the level doesn't contain the account's level, ignoring case.
			return TextChecks.isNotEmptyText(button.getAccessLevel())
					&& (!TextChecks.isNotEmptyText(button.getWebLink())
							|| !button.getAccessLevel().toLowerCase().contains(account.getAccountAccessLevel().toLowerCase()));
		}
		return false;
	}

}
