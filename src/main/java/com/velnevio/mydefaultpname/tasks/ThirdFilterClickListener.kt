/*
 * Click listener that switches the search activity to the scan option, then filters again with its
 * current filter text.
 */
package com.velnevio.mydefaultpname.tasks

import android.view.View

internal class ThirdFilterClickListener(private val activity: TaskSearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            setOption(TaskSearchActivity.OPTION_SCAN)
            startFilter(filterText)
        }
    }
}
