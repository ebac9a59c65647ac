/*
 * Handles a tap on the scan check-in entry. When the presentation's data allows check-in, it
 * builds a scanner request with the presentation's harvesterId and its check-in rule; otherwise it
 * shows a toast saying the scan is not allowed.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.permissions.CheckInScannerRequest
import com.velnevio.mydefaultpname.utils.ToastUtil

class ScanCheckInClickListener(private val owner: ScanCheckInMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        var showError: String? = null
        // Same test as ScanCheckInMenuItem.isAccessRestricted, so this branch and the menu's
        // restriction agree at the moment of the click.
        if (owner.presentation.presentationData.canCheckIn()) {
            // The cast throws if the view's context is not a BaseActivity.
            val activity = view.context as BaseActivity
            val presentationId = owner.presentation.harvesterId
            val checkInRule = owner.presentation.presentationData.getCheckInRule(owner.sessionData.configInfo)
            val request = CheckInScannerRequest(activity, presentationId, checkInRule)
            request.request()
        } else {
            showError = "Attendee check in scan not allowed"
            ToastUtil.showToast(owner.context, showError)
        }
    }
}
