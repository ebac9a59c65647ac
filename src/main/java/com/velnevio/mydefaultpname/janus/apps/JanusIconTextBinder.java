/*
 * Puts the item's icon text into a row's TextView; the collection cells of
 * JanusMyAppsSearchFragment use it as their text binder.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class JanusIconTextBinder implements ViewBinder {

	@Override
	public void bind(Object item, View view, int position) {
		JanusAppData res = (JanusAppData) item;
		TextView eventAcronym = (TextView)view;
		eventAcronym.setText(res.getIconText());
	}

	@Override
	public void bound(View newView) {
		// Don't care about this one 
	}
}
