/*
 * Starts an email to the contact the item holds, checking presenter first, then person, and
 * finally falling back to the item's access rule.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class EmailClickListener
    implements android.view.View.OnClickListener
{

    EmailClickListener(EmailMenuItem emailmenuitem)
    {
        item = emailmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // A non-null presenter decides alone: with an email it opens the composer with empty
        // subject and body, and without one it shows a toast, never consulting person or
        // accessRule.
        if (item.presenter != null)
        {
            if (item.presenter.hasEmail())
            {
                ShareUtils.sendEmail(view.getContext(), "", "", new String[] {
                	item.presenter.getEmail()
                });
                return;
            }
            ToastUtil.showToast(view.getContext(), view.getContext().getString(com.velnevio.accesscba.R.string.email_unavailable_for_person));
        } else
        {
            if (item.person != null)
            {
                EmailMenuItem.sendEmail(item.person.getEmail(), view.getContext());
                return;
            }
            // Reached only when both presenter and person are null; if accessRule is null as well,
            // the tap does nothing.
            if (item.accessRule != null)
            {
                item.accessRule.onMenuAction("36");
                return;
            }
        }
    }

    final EmailMenuItem item;
}
