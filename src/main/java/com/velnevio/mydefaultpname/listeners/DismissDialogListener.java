/*
 * OK-button handler for AlertDialogRunnable's dialog that only dismisses the dialog that was
 * clicked, whichever button was pressed.
 */
package com.velnevio.mydefaultpname.listeners;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AppEventListener owner;

    DismissDialogListener(AppEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
