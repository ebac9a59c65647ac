/*
 * On tap, passes the item's person and sessionData, together with the view's context, to
 * RequestInfoMenuItem.sendInformationRequest, which does all the checking.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class RequestInfoClickListener
    implements android.view.View.OnClickListener
{

    RequestInfoClickListener(RequestInfoMenuItem requestinfomenuitem)
    {
        item = requestinfomenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        RequestInfoMenuItem.sendInformationRequest(item.person, view.getContext(), item.sessionData);
    }

    final RequestInfoMenuItem item;
}
