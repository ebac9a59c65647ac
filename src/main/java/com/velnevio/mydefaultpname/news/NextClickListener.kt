/*
 * Sends a tap on the right arrow to NewsTraverseActivity.nextPage for the bound activity.
 */
package com.velnevio.mydefaultpname.news

import android.view.View

class NextClickListener(private val activity: NewsTraverseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        NewsTraverseActivity.nextPage(activity)
    }
}
