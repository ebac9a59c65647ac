/*
 * Sends a tap on the left arrow to NewsTraverseActivity.previousPage for the bound activity.
 */
package com.velnevio.mydefaultpname.news

import android.view.View

class PreviousClickListener(private val activity: NewsTraverseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        NewsTraverseActivity.previousPage(activity)
    }
}
