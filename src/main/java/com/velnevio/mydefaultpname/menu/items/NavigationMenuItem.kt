/*
 * Menu entry with no icon (resource 0) and no title. Each getClickListener call returns a new
 * NavigationClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View

class NavigationMenuItem : MenuItem2() {

    override fun getIconResId() = 0

    override fun getTitle(context: Context?): CharSequence? = null

    override fun getClickListener(): View.OnClickListener? {
        return NavigationClickListener(this as NavigationMenuItem)
    }
}
