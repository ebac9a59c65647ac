/*
 * Runnable that shows the download-error toast on the search activity and stops its
 * pull-to-refresh spinner.
 */
package com.velnevio.mydefaultpname.tasks

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.utils.ToastUtil

internal class DownloadErrorTask(
    private val activity: TaskSearchActivity
) : Runnable {
    override fun run() {
        ToastUtil.showToast(activity,
            activity.getString(R.string.downloading_error))
        // Throws if the swipe container is null.
        activity.getSwipeContainer()!!.isRefreshing = false
    }
}
