package com.velnevio.mydefaultpname.menu.items;

import android.Manifest;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Asks for the contacts permission; once it is granted the screen adds the contact (menu action
 * "39").
 */
final class AddContactClickListener implements View.OnClickListener {

	final AddContactMenuItem menuItem;

	/**
	 * Holds the item the button was built for; the permission callback receives this listener and
	 * the tapped view.
	 */
	AddContactClickListener(AddContactMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	/**
	 * The view's context must be a BaseActivity, which handles the permission result.
	 */
	@Override
	public final void onClick(View v) {
		((BaseActivity) v.getContext()).requestPermissions(
				new String[] { Manifest.permission.WRITE_CONTACTS },
				new ContactPermissionCallback(this, v));
	}
}
