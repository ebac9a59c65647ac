/*
 * Click handler that builds a summary launcher URL by filling its three %s slots with the account
 * key, event id and client id, in that order, then opens it.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class MySummaryClickListener implements View.OnClickListener {

	final MySummaryMenuItem menuItem;
	
	MySummaryClickListener(MySummaryMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// The account details are read from the session at click time, not when the listener is
		// created.
		final AccountDetails details = menuItem.sessionData.getAccountDetails();
		Navigator.openUrl(v.getContext(),
				String.format(
						"https://www.summaryhost.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
						details.getAccountKey(), details.getAccountEventID(), details.getAccountClientID()));
	}
}
