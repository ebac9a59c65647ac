/*
 * Shows a session's name, parsed as HTML, in a TextView, and caps that view's line count at the
 * value given at construction.
 */
package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionNameBinder implements ViewBinder {
    private final int maxLines;

    public SessionNameBinder(final int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public final void bind(final Object item, final View itemView, final int position) {
        SessionData session = (SessionData) item;
        TextView textView = (TextView) itemView;
        // Html.fromHtml renders markup in the name, so tags show as styling rather than as literal
        // text.
        textView.setText(Html.fromHtml(session.getSessionName()));
    }

    @Override
    public final void bound(final View view) {
        TextView textView = (TextView) view;
        // The line cap is set in bound, apart from the per-item text set in bind.
        textView.setMaxLines(maxLines);
    }
}
