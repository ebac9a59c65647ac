/*
 * On click, asks Navigator to start a feed load, using the tapped view's context and the owning
 * item's session data.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.navigation.Navigator

class NavigationClickListener(private val owner: NavigationMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        Navigator.startFeedLoad(view.context, owner.sessionData)
    }
}
