package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Hands a tap on a home screen tile to the action handler.
 */
final class WidgetClickListener implements View.OnClickListener {
	final TileActionHandler handler;
	final HomeScreenWidget widget;

	WidgetClickListener(TileActionHandler handler, HomeScreenWidget widget) {
		this.handler = handler;
		this.widget = widget;
	}

	@Override
	public final void onClick(View v) {
		// The tapped view is ignored; the action depends only on the widget given at construction.
		handler.handleClick(widget);
	}
}
