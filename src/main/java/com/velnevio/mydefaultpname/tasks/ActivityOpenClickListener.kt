/*
 * Click listener that opens a navigation request from the activity hosting the clicked view.
 */
package com.velnevio.mydefaultpname.tasks

import android.view.View

import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.permissions.NavigationOpenRequest

internal object ActivityOpenClickListener : View.OnClickListener {
    /**
     * Throws ClassCastException if the view's context is not a BaseActivity.
     */
    override fun onClick(view: View) = NavigationOpenRequest(view.context as BaseActivity).request()
}
