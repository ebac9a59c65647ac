/*
 * Runnable that clears the scanned task held by TaskSearchActivity's companion.
 */
package com.velnevio.mydefaultpname.tasks

internal object ClearSearchTask : Runnable{
    override fun run() = TaskSearchActivity.clearScannedTask()
}
