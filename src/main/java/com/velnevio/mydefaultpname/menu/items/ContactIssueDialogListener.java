/*
 * OK-button handler for the "Contact Issue" dialog of MakeContactClickListener; pressing it only
 * dismisses the dialog, whatever button index arrives.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.DialogInterface;

final class ContactIssueDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    ContactIssueDialogListener(MakeContactClickListener makecontactclicklistener)
    {
        listener = makecontactclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final MakeContactClickListener listener;
}
