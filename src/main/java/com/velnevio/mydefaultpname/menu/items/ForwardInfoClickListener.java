package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ShareUtils;

final class ForwardInfoClickListener
    implements View.OnClickListener
{

    /**
     * The item is read at click time, so its fields may change after construction.
     */
    ForwardInfoClickListener(ForwardInfoMenuItem forwardinfomenuitem)
    {
        item = forwardinfomenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // The email content comes entirely from shareable, so shareable gates sharing.
        if (item.shareable != null)
        {
            ShareUtils.shareEmailWithFile(view.getContext(), item.shareable.getEmailsTo(), item.shareable.getEmailSubject(), item.shareable.getEmailBody(), item.shareable.getShareFile());
            return;
        }
        // Without shareable, the access rule handles the click; if it is also null, nothing happens.
        if (item.accessRule != null)
        {
            item.accessRule.onMenuAction("37");
            return;
        } else
        {
            return;
        }
    }

    final ForwardInfoMenuItem item;
}
