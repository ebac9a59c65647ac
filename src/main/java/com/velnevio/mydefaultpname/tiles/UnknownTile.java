/*
 * Each call to createView sends a non-fatal report that names the widget's type and then returns a
 * bare View. Every rendering of such a widget therefore produces its own report, and no click
 * handling or content is attached.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

/**
 * Fallback tile for widget types that have no view behavior.
 *
 * Reports the widget type and shows an empty, zero-sized view.
 */
public final class UnknownTile extends WidgetTile {

    public UnknownTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceData cProfile, int columns, TileActionFactory actionFactory) {
        super(grid, widget, cProfile, columns, actionFactory);
    }

    @Override
    public View createView(Context context) {
        Crashlytics.logException(new ReportingException("Home Screen View Behavior does not exist: " + getWidget().getType()));
        View v = new View(context);
        // Zero width and height, with no weight set, so the placeholder takes no room in its table
        // row.
        TableRow.LayoutParams p = new TableRow.LayoutParams(0, 0);
        v.setLayoutParams(p);
        return v;
    }

}
