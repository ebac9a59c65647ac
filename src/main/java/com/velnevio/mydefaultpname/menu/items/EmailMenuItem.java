/*
 * Email entry with the menu2iconemail icon and the email title; isAccessRestricted follows the
 * same presenter-then-person order as EmailClickListener, and sendEmail is the shared path that
 * refuses blank addresses.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

public final class EmailMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconemail;
    }

    /**
     * A presenter takes precedence over a person; when neither is set the item is not restricted,
     * and a tap then goes to accessRule.
     */
    @Override
    public final boolean isAccessRestricted()
    {
        if (presenter != null)
        {
        	return !presenter.hasEmail();
        }
        if (person != null)
        {
            return !TextChecks.isNotEmptyText((CharSequence) person.getEmail());
        } else
        {
            return false;
        }
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new EmailClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.email);
    }

    /**
     * Opens the email composer addressed only to emailAddress, with empty subject and body; an
     * address that fails TextChecks.isNotEmptyText shows email_unavailable_for_person instead.
     */
    public static void sendEmail(String emailAddress, Context context)
    {
        if (TextChecks.isNotEmptyText((CharSequence) emailAddress))
        {
            ShareUtils.sendEmail(context, "", "", new String[] {
                emailAddress
            });
            return;
        } else
        {
            ToastUtil.showToast(context, context.getString(com.velnevio.accesscba.R.string.email_unavailable_for_person));
            return;
        }
    }
}
