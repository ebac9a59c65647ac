/*
 * Fills the secondary text view of a presentation row. When the data has no ID the view shows its
 * start time, and otherwise the room-and-authors binder renders the view.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRoomAuthorBinder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionStartBinder implements ViewBinder {

    private final PresentationRoomAuthorBinder labelRenderer;

    public SessionStartBinder(PresentationRoomAuthorBinder labelRenderer) {
        this.labelRenderer = labelRenderer;
    }

    @Override
    public final void bind(Object item, View view, int position) {
        PresentationData data = (PresentationData) item;
        TextView startView = (TextView) view;
        if (data.getId() == null) {
            // VISIBLE is set on every bind, so the start text shows even on a view reused from the
            // other branch.
            startView.setVisibility(View.VISIBLE);
            startView.setText(data.getStart());
        } else {
            labelRenderer.bindRoomAndAuthors(data, startView);
        }
    }

    @Override public final void bound(View view) {}
}
