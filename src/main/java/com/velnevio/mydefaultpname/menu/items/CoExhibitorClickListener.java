/*
 * Opens the co-exhibitor screen for the item's booth when that booth has co-exhibitors, and
 * otherwise shows the no_co_exhibitors toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class CoExhibitorClickListener implements android.view.View.OnClickListener
{

    CoExhibitorClickListener(CoExhibitorMenuItem coexhibitormenuitem)
    {
        item = coexhibitormenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // This is the same hasCoExhibitors test that CoExhibitorMenuItem.isAccessRestricted uses,
        // so a tap on a restricted item lands in the toast branch.
        if (item.booth.hasCoExhibitors())
        {
            CoExhibitorActivity.start(view.getContext(), item.booth);
            return;
        } else
        {
            ToastUtil.showToast(view.getContext(), view.getContext().getResources().getString(com.velnevio.accesscba.R.string.no_co_exhibitors));
            return;
        }
    }

    final CoExhibitorMenuItem item;
}
