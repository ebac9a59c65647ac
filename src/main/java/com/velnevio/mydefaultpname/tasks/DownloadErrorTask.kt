package com.velnevio.mydefaultpname.tasks

import com.velnevio.accesscba.R

internal class DownloadErrorTask(
    private val activity: TaskSearchActivity
) : Runnable {
    /**
     * Shows the download error text as the title, then updates the swipe container.
     */
    override fun run() {
        TaskSearchActivity.applyTitle(activity,
            activity.getString(R.string.downloading_error))
        activity.swipeContainer!!.isRefreshing = false
    }
}
