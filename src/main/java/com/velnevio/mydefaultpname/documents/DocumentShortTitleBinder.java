/*
 * Binds a document's short title into a TextView and applies the one text colour fixed at
 * construction to every row it binds.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class DocumentShortTitleBinder implements ViewBinder {

	private int textColor;
	
	public DocumentShortTitleBinder(int color) {
		textColor = color;
	}
	
	@Override
	public final void bind(Object dataObject, View view, int position) {
		DocumentData d = (DocumentData) dataObject;
		TextView tv = (TextView) view;
		
		// The colour is set again on each bind, so a recycled view never keeps another binder's
		// colour.
		tv.setTextColor(textColor);
		tv.setText(d.getShortTitle());
	}

	@Override
	public final void bound(View view) {}

}
