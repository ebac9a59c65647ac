package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;

import com.velnevio.mydefaultpname.utils.ShareUtils;

/**
 * Menu action that opens the dialer with a person's phone number.
 */
public final class PhoneMenuAction {

	public void dial(String number, Context context) {
		// Argument order differs from this method's: dialNumber takes the context first, then the
		// number.
		ShareUtils.dialNumber(context, number);
	}
}
