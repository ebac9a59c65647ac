/*
 * Wraps another document binder so that each bind first reports the DocumentData to the
 * TileEventTracker as viewed and then hands the same item, view and position to the delegate
 * unchanged.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;

public final class DocumentBinderWrapper implements ViewBinder {

	private final TileEventTracker tracker;
	private final ViewBinder<DocumentData, TextView> delegate;

	public DocumentBinderWrapper(TileEventTracker tracker, ViewBinder<DocumentData, TextView> delegate) {
		this.tracker = tracker;
		this.delegate = delegate;
	}

	@Override
	public final void bind(Object dataObject, View view, int position) {
		// The casts throw ClassCastException unless the item is a DocumentData and the view a
		// TextView.
		DocumentData d = (DocumentData) dataObject;
		TextView tv = (TextView) view;

		// Tracking runs before the delegate binds, on every bind of a position.
		tracker.trackViewed(d);
		delegate.bind(d, tv, position);
	}

	@Override
	public final void bound(View view) {}

}
