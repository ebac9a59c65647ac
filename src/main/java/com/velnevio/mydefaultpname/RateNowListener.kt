/*
 * Yes-button listener. It dismisses the dialog first, then asks Navigator to open the store entry
 * for this app's own package name.
 */
package com.velnevio.mydefaultpname

import android.content.Context
import android.content.DialogInterface

import com.velnevio.mydefaultpname.navigation.Navigator

internal class RateNowListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        Navigator.openAppStore(context, context.packageName)
    }
}
