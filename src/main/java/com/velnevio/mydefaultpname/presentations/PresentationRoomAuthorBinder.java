/*
 * Fills one TextView with the label at index 6, the room and the authors, joined by ": ". The view
 * is hidden when both the room and the authors are empty.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class PresentationRoomAuthorBinder implements ViewBinder {

    /**
     * One builder serves every bind on this binder; bindRoomAndAuthors resets it first.
     */
    private StringBuilder textBuilder = new StringBuilder();

    private final LabelProvider stringProvider;

    public PresentationRoomAuthorBinder(LabelProvider stringProvider) {
        super();
        this.stringProvider = stringProvider;
    }

    @Override
    public void bound(View view) {
        // nothing to do
    }

    @Override
    public void bind(Object item, View view, int position) {
        PresentationData presentationData = (PresentationData) item;
        bindRoomAndAuthors(presentationData, (TextView) view);
    }

    public void bindRoomAndAuthors(PresentationData presentation, TextView view) {
        // Without the reset, the text from the previous item would be prefixed to this one.
        textBuilder.setLength(0); // clear the cached string builder
        if (TextChecks.isNotEmptyText(presentation.getRoom())) {
            textBuilder.append(stringProvider.getLabel(6))
                    .append(": ").append(presentation.getRoom());
        }
        if (TextChecks.isNotEmptyText(presentation.getAuthorsDisplay())) {
            // The separator goes in only when a room was written. Room "Hall B" with authors "Lee"
            // gives "<label>: Hall B: Lee"; authors alone give "Lee".
            if (TextChecks.isNotEmptyText(presentation.getRoom())) {
                textBuilder.append(": ");
            }
            // The authors are parsed as HTML, then appended to a StringBuilder, which copies only
            // the characters. Entities are decoded, but styling is lost.
            textBuilder.append(Html.fromHtml(presentation.getAuthorsDisplay()));
        }
        // An empty builder means neither room nor authors was present.
        if (textBuilder.length() > 0) {
            view.setText(textBuilder.toString());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
