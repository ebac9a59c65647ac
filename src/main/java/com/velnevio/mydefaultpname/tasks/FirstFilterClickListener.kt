/*
 * Click listener that switches the search activity to the default tasks option, then filters again
 * with its current filter text.
 */
package com.velnevio.mydefaultpname.tasks

import android.view.View

internal class FirstFilterClickListener(private val activity: TaskSearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            setOption(TaskSearchActivity.OPTION_TASKS_DEFAULT)
            startFilter(filterText)
        }
    }
}
