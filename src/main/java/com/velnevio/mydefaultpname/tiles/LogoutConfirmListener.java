/*
 * Handles the positive button of the logout confirmation dialog shown by TileActionHandler: it
 * starts LogoutPopupActivity for the app event id held in the handler's account details, read when
 * the user confirms.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.LogoutPopupActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final TileActionHandler owner;
	final Context context;
	
	LogoutConfirmListener(final TileActionHandler owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(LogoutPopupActivity.createIntent(context, owner.accountDetails.getAppEventID()));
    }
}
