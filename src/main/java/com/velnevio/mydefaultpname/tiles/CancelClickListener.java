/*
 * Handles the negative button of the logout confirmation dialog shown by TileActionHandler; its
 * click runs no code, so the dialog just closes.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final TileActionHandler owner;
	
	CancelClickListener(final TileActionHandler owner) {
		this.owner = owner;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
