/*
 * Click listener that switches the search activity to the achievements option, then filters again
 * with its current filter text.
 */
package com.velnevio.mydefaultpname.tasks

import android.view.View

internal class SecondFilterClickListener(private val activity: TaskSearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            setOption(TaskSearchActivity.OPTION_ACHIEVEMENTS)
            startFilter(filterText)
        }
    }
}
