/*
 * Opens the item's eventId as a link through Navigator.openLink when it is non-empty, and
 * otherwise shows the facebook_unavailable_for_person toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class FacebookClickListener
    implements android.view.View.OnClickListener
{

    FacebookClickListener(FacebookMenuItem facebookmenuitem)
    {
        item = facebookmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // This is the same TextChecks test on eventId that FacebookMenuItem.isAccessRestricted
        // uses, so a restricted item reaches the toast branch.
        if (TextChecks.isNotEmptyText((CharSequence) item.eventId))
        {
            Navigator.openLink(view.getContext(), item.eventId);
            return;
        } else
        {
            ToastUtil.showToast(view.getContext(), view.getContext().getString(com.velnevio.accesscba.R.string.facebook_unavailable_for_person));
            return;
        }
    }

    final FacebookMenuItem item;
}
