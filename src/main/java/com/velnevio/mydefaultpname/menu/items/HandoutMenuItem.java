/*
 * Handout menu entry with a fixed icon, a localized title and a listener bound to this item. It
 * counts as restricted whenever the presentation lacks PDF access, which is the same case in which
 * the listener shows its toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class HandoutMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconhandout;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new HandoutClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.handout);
	}

	@Override
	protected final boolean isAccessRestricted() {
		return !presentation.hasPdfAccess();
	}

}
