/*
 * Sets a presentation row's title as HTML-rendered text. Rows with no ID are formatted by the
 * number formatter and limited to the configured number of session lines. Rows with an ID use the
 * title formatter and have no line limit.
 */
package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionTitleBinder implements ViewBinder {

    private final StringResolver numberFormatter;
	private final StringResolver titleFormatter;
	private PresentationSettings presentationSettings;

    public SessionTitleBinder(StringResolver numberFormatter, StringResolver titleFormatter,
                              PresentationSettings presentationSettings) {
    	this.numberFormatter = numberFormatter;
        this.titleFormatter = titleFormatter;
        this.presentationSettings = presentationSettings;
    }

    @Override public final void bind(Object item, View view, int position) {
    	PresentationData data = (PresentationData) item;
    	TextView titleView = (TextView) view;
    	if (data.getId() == null) {
    		// The resolved string goes through Html.fromHtml, so any markup the formatter produces
    		// is rendered rather than shown as text.
    		titleView.setText(Html.fromHtml(numberFormatter.resolve(data.getNumber(), data.getTitle())));
			titleView.setMaxLines(presentationSettings.getNumSessionLines());
    	} else {
            titleView.setText(Html.fromHtml(titleFormatter.resolve(data.getNumber(), data.getTitle())));
            // The limit is lifted explicitly because a reused view may still carry the
            // session-line limit from the other branch.
            titleView.setMaxLines(Integer.MAX_VALUE);
    	}
    }

    @Override public final void bound(View view) {}
}
