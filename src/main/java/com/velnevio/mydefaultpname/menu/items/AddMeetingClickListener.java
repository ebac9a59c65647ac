/*
 * Answers a tap with a long toast announcing the feature, and reports a ReportingException to
 * Crashlytics so each use shows up in crash reporting without stopping the app.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

final class AddMeetingClickListener
    implements android.view.View.OnClickListener
{

    AddMeetingClickListener(AddMeetingMenuItem addmeetingmenuitem)
    {
        item = addmeetingmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(view.getContext(), "New Feature Coming Soon!", 1).show();
        Crashlytics.logException(new ReportingException("Exhibitor Add Meeting used but no implementation"));
    }

    final AddMeetingMenuItem item;
}
