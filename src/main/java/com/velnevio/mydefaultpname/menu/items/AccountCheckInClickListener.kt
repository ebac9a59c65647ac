/*
 * Turns a tap on an account check-in menu entry into a navigation request. The request carries the
 * owner's account ID and the check-in rule worked out from the session's config.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.permissions.NavigationWithArgsRequest

class AccountCheckInClickListener(private val owner: AccountCheckInMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast throws if the view's context is not a BaseActivity.
        val activity = view.context as BaseActivity
        val accountId = owner.account.accountID
        val checkInRule = owner.presentation.presentationData.getCheckInRule(owner.sessionData.configInfo)
        val request = NavigationWithArgsRequest(activity, accountId, checkInRule)
        request.request()

    }
}
