/*
 * Sets a TextView to the presentation's number and title as combined by the injected
 * StringResolver, with the result parsed as HTML.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationDescriptionBinder implements ViewBinder {

    private final StringResolver titleFormatter;

    public PresentationDescriptionBinder(StringResolver titleFormatter) {
        super();
        this.titleFormatter = titleFormatter;
    }

    @Override
    public void bound(View view) {
        // nothing to do
    }

    @Override
	public void bind(Object data, View view, int dataIndex) {
		PresentationData p = (PresentationData) data;
		// The resolver output is read as HTML, so "&amp;" shows as "&" and tags in a title become
		// styling.
		CharSequence description = Html.fromHtml(titleFormatter.resolve(p.getNumber(), p.getTitle()));

		TextView titleView = (TextView) view;
		titleView.setText(description);
	}

}
