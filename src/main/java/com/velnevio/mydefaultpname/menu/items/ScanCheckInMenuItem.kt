/*
 * Menu entry with no icon and no title whose click opens the check-in scanner. It reports itself
 * access-restricted whenever the presentation's data says check-in is not allowed.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View

class ScanCheckInMenuItem : MenuItem2() {

    override fun getIconResId() = 0

    override fun getTitle(context: Context?): CharSequence? = null

    override fun getClickListener(): View.OnClickListener? {
        return ScanCheckInClickListener(this as ScanCheckInMenuItem)
    }

    override fun isAccessRestricted() =
            !presentation.presentationData.canCheckIn()
}
