package com.velnevio.mydefaultpname.appusers.ui

import android.content.DialogInterface

/**
 * The dialog's Cancel button: closes the dialog and sends nothing.
 */
internal class CancelClickListener(private val activity: AppUserDetailsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
