/*
 * Runnable for a finished refresh that filters again only when the players option is active, then
 * stops the spinner.
 */
package com.velnevio.mydefaultpname.tasks

internal class RefreshCompleteTask(
    private val activity: TaskSearchActivity
) : Runnable {
    override fun run() {
        activity.apply {
            if (baseAdapter == TaskSearchActivity.OPTION_PLAYERS)
                startFilter(filterText)
            getSwipeContainer()!!.isRefreshing = false
        }
    }
}
