/*
 * Dialog button handler that only dismisses the dialog; it uses neither the button pressed nor the
 * held map fragment.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.DialogInterface;

final class DialogDismissListener
        implements DialogInterface.OnClickListener {
    final ExhibitorMapFragment fragment;

    DialogDismissListener(ExhibitorMapFragment mapFragment) {
        fragment = mapFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
