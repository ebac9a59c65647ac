/*
 * Fills a TableLayout with one view per visible home-screen widget, laid out in rows whose weights
 * sum to the column count. populate puts any prefilled widgets ahead of the grid's own, skips
 * hidden or zero-height ones, and asks buildTile for a WidgetTile chosen by the widget's type
 * string. It starts a new row whenever the next tile would overflow the current one. It also
 * reports each positive-id widget as viewed and, for a full-screen hero image, makes the enclosing
 * scroll view swallow touches. paintBackground separately picks the grid background.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Crafts and populates a tile grid.
 */
public final class TileGridBuilder extends ContextWrapper {

	final private TileEventTracker tracker;

	private HomeScreenGrid grid = null;
	private List<HomeScreenWidget> prefilledWidgets;
	/**
	 * Set by populate once prefilled widgets exist and never cleared; while it is true, the
	 * hero-image touch blocking is skipped.
	 */
	private boolean hasPrefilledWidgets = false;
	
	private ScrollView scrollView = null;

    /**
     * Create a {@link TileGridBuilder} to populate a grid.
     *
     * @param base the base {@link Context} for this {@link ContextWrapper}
     *             (e.g., an Activity)
     * @param homeScreenGrid the {@link HomeScreenGrid} whose
     *                       {@link HomeScreenWidget}s should be used to populate
     *                       the grid
     * @param scrollView the {@link ScrollView} which embeds the tile grid view
     * @param tracker the tile event tracker
     */
    public TileGridBuilder(Context base, HomeScreenGrid homeScreenGrid,
            ScrollView scrollView, TileEventTracker tracker) {
        // An empty prefilled list means only the grid's own widgets are laid out.
        this(base, homeScreenGrid, Collections.<HomeScreenWidget>emptyList(),
                scrollView, tracker);
    }

    public TileGridBuilder(Context base, HomeScreenGrid grid,
            List<HomeScreenWidget> prefilledWidgets,
            ScrollView scrollView, TileEventTracker tracker) {
        super(base);

        this.grid = grid;
        this.scrollView = scrollView;
        this.tracker = tracker;
        this.prefilledWidgets = prefilledWidgets;
    }

	/**
	 * A canvas background takes precedence, then the grid's RGBA color, then plain white.
	 */
	public final void paintBackground(View view) {
		if (this.grid.hasCanvasBackground()) {
			view.setBackground(this.getResources().getDrawable(R.drawable.background_bmp));
			
		} else if (TextChecks.isNotEmptyText(this.grid.getBgRGBA())) {
			
			int colorBg = RgbaColorParser.parseRgba(this.grid.getBgRGBA());
			view.setBackground(new ColorDrawable(colorBg));
			
		} else {
            view.setBackground(new ColorDrawable(this.getResources().getColor(R.color.white)));
		}
	}

	public final void populate(
	        TableLayout tileContainer,
	        ConferenceData userProfile,
	        TileActionFactory listener) {

		// Twelve columns normally; six only on a non-large screen in portrait when the grid
		// enables phone portrait mode.
		int numColumns = 12;
		
		if ((grid.isPhonePortModeOn() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && !getResources().getBoolean(R.bool.islarge)) {
			numColumns = 6;
		}
		int cellSpacing = DeviceUtils.dpToPx(grid.getCellSpacing());
		// The container and every tile each get half the spacing as margin. Neighbouring tiles
		// therefore end up a full spacing apart, and the outer edge also gets a full spacing: with
		// 10 px, 5 + 5 both between tiles and at the border.
		int halfCellSpacing = cellSpacing/2;
		FrameLayout.LayoutParams tileContainerLayout = (FrameLayout.LayoutParams)tileContainer.getLayoutParams();
		tileContainerLayout.setMargins(halfCellSpacing, halfCellSpacing, halfCellSpacing, halfCellSpacing);
		
		TableRow row = new TableRow(tileContainer.getContext());
		// Reused as the layout params for every row created after the first.
		TableLayout.LayoutParams rowLayout = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(
				new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));
		row.setWeightSum(numColumns);
		float weight = 0.0f;
		
		//the widgets come from the collection when the list is not set
		Iterator<HomeScreenWidget> iterator;
		if (this.grid.getWidgets() == null) {
			iterator = this.grid.getWidgetsCollection().iterator();
		} else {
			iterator = this.grid.getWidgets().iterator();
		}

        List<HomeScreenWidget> allWidgets = new ArrayList<HomeScreenWidget>();

		// Prefilled widgets come first, followed by the grid's own in their iteration order.
		if (this.prefilledWidgets.size() > 0) {
			this.hasPrefilledWidgets = true;
			allWidgets.addAll(prefilledWidgets);

			while (iterator.hasNext()) {
				allWidgets.add(iterator.next());
			}
		} else {
			while (iterator.hasNext()) {
				allWidgets.add(iterator.next());
			}
		}
		
		Calendar calendar;
		
		// Visibility is judged in the profile's configured time zone when one is present,
		// otherwise in the device default.
		if (userProfile != null && userProfile.getConfigInfo() != null && TextChecks.isNotEmptyText(userProfile.getConfigInfo().getTimezone())) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone(userProfile.getConfigInfo().getTimezone()));
		} else {
			calendar = Calendar.getInstance();
		}
		
	    for (int i = 0; i < allWidgets.size(); i++) {
	    		HomeScreenWidget widget = allWidgets.get(i);
			
			// Hidden widgets and those with zero height for this screen size take no space in any
			// row.
			if (widget.shouldHide(calendar) || widget.getHeight(isPhoneMode(tileContainer.getContext())) == 0) {
				continue;
			}
	    		
	    		//otherwise, we have a tile
	    		
	        final boolean isHeroImageTile =  "heroImage".equals(widget.getType()) && widget.isFullScreen() && !this.hasPrefilledWidgets;
	
	        // A full-screen hero image, outside prefilled mode, makes the scroll view consume
	        // every touch, so the grid cannot be scrolled.
	        if (isHeroImageTile) {
	            this.scrollView.setOnTouchListener(new ConsumeTouchListener(this));
	        }
	        
	        float width = widget.calculateWidgetWidth(numColumns, isPhoneMode(tileContainer.getContext()));
			
		    // Wraps to a new row when the current one is full or the tile would not fit. With 12
		    // columns, weight 8 and a tile of width 6, 14 > 12, so the row is added and the tile
		    // starts a fresh row at weight 0.
		    if (weight >= numColumns || (weight + width) > numColumns) {
		    		tileContainer.addView(row);
		    		row = new TableRow(tileContainer.getContext());
		    		row.setWeightSum(numColumns);
		    		row.setLayoutParams(rowLayout);
		    		weight = 0;
		    }

		    WidgetTile tile = buildTile(this.grid, widget, userProfile, numColumns, listener, this.tracker);
		    View v = tile.createView(tileContainer.getContext());
		    ((TableRow.LayoutParams)v.getLayoutParams()).setMargins(halfCellSpacing, halfCellSpacing, halfCellSpacing, halfCellSpacing);

		    // Only widgets with a positive id are reported, and only when a tracker was supplied.
		    if (widget.getId() > 0 && this.tracker != null) {
		    	    this.tracker.trackViewed(widget);
            }
		    if (widget.getHeight(isPhoneMode(tileContainer.getContext())) > 0) {
		    	    row.addView(v);
		    }
		    
			weight += width;
			
			// A full-screen widget fills the row, so the next visible widget always starts a new
			// row.
			if (widget.isFullScreen()) {
                weight = numColumns;
            }
	    }
	    
	    // The last row is always added, even when no tile went into it.
	    tileContainer.addView(row);
	}
	
	/**
	 * Maps the widget type string to a tile class, with UnknownTile for unrecognised types; only
	 * adView tiles receive the tracker. The type must not be null, since a switch on a null String
	 * throws NullPointerException.
	 */
	private static WidgetTile buildTile(
	        HomeScreenGrid grid,
	        HomeScreenWidget widget,
	        ConferenceData profile,
	        int columns,
	        TileActionFactory listener,
	        TileEventTracker tracker) {

		String type = widget.getType();

		switch (type) {
			case "adView":
				return new AdViewTile(grid, widget, profile, columns, listener, tracker);
			case "qrView":
			    return new SubwidgetTileView(grid, widget, profile, columns, listener);
			case "countDown":
				return new CountDownTile(grid, widget, profile, columns, listener);
			case "mission":
				return new MissionTile(grid, widget, profile, columns, listener);
			case "heroImage":
			    return new FullScreenTile(grid, widget, profile, columns, listener);
			case "imageView":
			    return new ImageTile2(grid, widget, profile, columns, listener);
			case "grabBag":
			    return new ImageTile(grid, widget, profile, columns, listener);
			case "messageView":
			    return new MessageTile(grid, widget, profile, columns, listener);
			case "customView":
			    return new CustomTile(grid, widget, profile, columns, listener);
			case "iconView":
			    return new IconHeadingTile(grid, widget, profile, columns, listener);
			case "profile":
			    return new ProfileTile(grid, widget, profile, columns, listener);
			default:
			    return new UnknownTile(grid, widget, profile, columns, listener);
		}
	}
	
	/**
	 * Phone mode means the islarge resource is false.
	 */
	private static boolean isPhoneMode(Context context) {
		return !context.getResources().getBoolean(R.bool.islarge);
	}	
}
