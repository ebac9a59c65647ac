/*
 * Sets a row's TextView to the event name of a JanusAppData item; bound needs no work, because
 * bind reads everything from the item.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class JanusEventTitleBinder implements ViewBinder {

	@Override
	public void bind(Object item, View view, int position) {
		JanusAppData res = (JanusAppData) item;
		TextView eventName = (TextView)view;
		eventName.setText(res.getEvent());
	}

	@Override
	public void bound(View newView) {
		// Don't care about this one 
	}
}
