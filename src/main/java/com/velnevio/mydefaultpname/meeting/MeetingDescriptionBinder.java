/*
 * Shows a list row's description as rendered HTML, or sets the view GONE when the text is empty;
 * visibility is set in both branches because the same view can later be bound to a different item.
 */
package com.velnevio.mydefaultpname.meeting;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class MeetingDescriptionBinder implements ViewBinder {



	@Override
	public void bind(Object data, View view, int index) {
		MeetingListItem model	= (MeetingListItem) data;
		TextView text		= (TextView) view;
		
		if(TextChecks.isNotEmptyText(model.getDescription())) {
			text.setText(Html.fromHtml(model.getDescription()));
			text.setVisibility(View.VISIBLE);
		} else {
			text.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
		// do nothing
	}

}
