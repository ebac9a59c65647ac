/*
 * Binds a TextView to an item's short dates. A flag fixed at construction chooses between the
 * container short dates and the app's own short dates, so one instance always shows the same kind.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class JanusShortDatesBinder implements ViewBinder {

	private final boolean showContainerDates;
	
	public JanusShortDatesBinder(boolean showContainerDates) {
		this.showContainerDates = showContainerDates;
	}
	
	@Override
	public void bind(Object item, View view, int position) {
		JanusAppData res = (JanusAppData) item;
		TextView date = (TextView)view;
		
		if (showContainerDates) {
			date.setText(res.getContainerShortDates());
		} else {
			date.setText(res.getDatesShort());
		}
	}

	@Override
	public void bound(View newView) {
		// Don't care about this one 
	}
}
