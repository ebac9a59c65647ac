/*
 * Messages menu entry built on BaseMenuEntry rather than MenuItem2, with its icon, a localized
 * title and a click listener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class MessagesMenuItem extends BaseMenuEntry {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconmessages;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MessagesClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.messages);
	}

	@Override
	public final boolean isAccessRestricted() {
		// Restricted only when an access rule exists and the account's share flag is not a yes
		// value; without a rule the item is never restricted.
		return accessRule != null && !TextChecks.isYes(account
								.getAccountShareFlag());
	}

}
