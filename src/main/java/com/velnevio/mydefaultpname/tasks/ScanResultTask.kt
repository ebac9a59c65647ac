/*
 * Runnable that passes the value carried by a scan event to TaskSearchActivity's static scan
 * handler, along with this activity.
 */
package com.velnevio.mydefaultpname.tasks

import com.velnevio.mydefaultpname.qrcodes.ScanResultEvent

internal class ScanResultTask(
    private val activity: TaskSearchActivity,
    private val scanEvent: ScanResultEvent
) : Runnable {

    override fun run() {
        TaskSearchActivity.handleScanResult(activity, scanEvent.value)
    }
}
