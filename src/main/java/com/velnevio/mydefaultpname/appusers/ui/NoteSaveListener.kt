package com.velnevio.mydefaultpname.appusers.ui

import android.content.DialogInterface
import android.widget.EditText

/**
 * The dialog's Send button: the typed text goes to the displayed app user as a message.
 */
internal class NoteSaveListener(private val activity: AppUserDetailsActivity, private val input: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.sendMessage(input.text.toString())
    }
}
