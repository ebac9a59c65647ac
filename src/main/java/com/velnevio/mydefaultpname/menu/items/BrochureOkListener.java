/*
 * Positive-button handler for a dialog opened from BrochureClickListener; pressing it dismisses
 * the dialog and ignores the button index passed in.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.DialogInterface;

final class BrochureOkListener implements android.content.DialogInterface.OnClickListener
{

    BrochureOkListener(BrochureClickListener brochureclicklistener)
    {
        listener = brochureclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final BrochureClickListener listener;
}
