/*
 * Starts a navigation-open request from the hosting activity when tapped.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.NavigationOpenRequest;

final class QrScanClickListener
        implements View.OnClickListener {
    final QrScanMenuItem menuItem;

    QrScanClickListener(QrScanMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // The cast needs the view's context to be a BaseActivity.
        BaseActivity context = (BaseActivity) view.getContext();
        new NavigationOpenRequest(context).request();
    }
}
