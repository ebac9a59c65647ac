/*
 * Shows a session's start and end times as one "start - end" string in a TextView, e.g. 09:00 and
 * 10:30 give "09:00 - 10:30".
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionTimeBinder implements ViewBinder {
    @Override
    public final void bind(final Object item, final View itemView, final int position) {
        SessionData session = (SessionData) item;
        TextView textView = (TextView) itemView;
        textView.setText(String.format("%s - %s", session.getSessionTimeStart(), session.getSessionTimeEnd()));
    }

    @Override
    public final void bound(final View view) {

    }
}
