/*
 * Menu entry for adding a contact: it gives a drawable icon and a title from string resources, and
 * builds a new click listener bound to this item each time one is requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class AddContactMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconaddcontact;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new AddContactClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.add_contact);
	}

}
