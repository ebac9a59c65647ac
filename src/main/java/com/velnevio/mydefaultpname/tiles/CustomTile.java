package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Home screen tile of type "customView": drawn from the widget's general settings (background,
 * border, icon and heading) the way an icon-and-heading tile draws them.
 */
public final class CustomTile extends WidgetTile {

	public CustomTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceData cProfile, int columns, TileActionFactory actionFactory) {
		super(grid, widget, cProfile, columns, actionFactory);
	}

	@Override
	public View createView(Context context) {
		// A new IconHeadingTile is built on each call from the same grid, widget, profile, columns
		// and listener. Custom tiles therefore look and react exactly like icon-and-heading tiles.
		return new IconHeadingTile(getGrid(), getWidget(), userProfile, getColumns(), listener).createView(context);
	}
}
