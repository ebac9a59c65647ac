/*
 * Sets a row's TextView to the item's full dates text; the item must be a JanusAppData and the
 * view a TextView, or the casts throw.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class JanusDatesBinder implements ViewBinder {

	@Override
	public void bind(Object item, View view, int position) {
		JanusAppData res = (JanusAppData) item;
		TextView date = (TextView)view;
		date.setText(res.getDates());
	}

	@Override
	public void bound(View newView) {
		// Don't care about this one 
	}
}
