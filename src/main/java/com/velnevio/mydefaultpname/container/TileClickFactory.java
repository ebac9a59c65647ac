package com.velnevio.mydefaultpname.container;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.TileAction;
import com.velnevio.mydefaultpname.tiles.TileActionFactory;

/**
 * OnClick behaviors for the tile wall
 */
public final class TileClickFactory implements TileActionFactory {

    ///// Services /////
    final AppInfoDao appService;
    /** The activity context */
	Context context = null;
    /** The click handler for widget views */
    TileAction listener = null;
    /** Whether the wall was opened in bucket mode */
	boolean hasBuckets;
	
	/**
	 * The arguments are the context, the action handler, the app DAO and the bucket-mode flag, in
	 * that order.
	 */
	public TileClickFactory(Context c, TileAction l, AppInfoDao appService, boolean b) {
		context = c;
		listener = l;
		hasBuckets = b;
        this.appService = appService;
	}

    @Override
    public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
        // A new listener for each widget, sharing this factory's context, handler, DAO and bucket
        // flag.
        return new WidgetClickListener(this, widget);
    }
}
