/*
 * Dialog button listener that dismisses the dialog, if one is given, then finishes the scanner
 * activity.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.content.DialogInterface

class DismissFinishListener(private val outer: CheckInScannerActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        outer.finish()
    }
}
