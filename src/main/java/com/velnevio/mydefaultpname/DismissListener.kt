/*
 * Click listener that only dismisses its dialog, shared through the single companion instance.
 */
package com.velnevio.mydefaultpname

import android.content.DialogInterface

internal class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    companion object {
        val instance = DismissListener()
    }
}
