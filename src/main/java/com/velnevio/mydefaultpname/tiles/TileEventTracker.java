package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

/**
 * Convenience object to make it easier to track view/tap events.
 */
public final class TileEventTracker {
	/**
	 * Package-visible so that ReportingTask can insert through it from its background thread.
	 */
	ReportingDao reporter;
	private String appEventId;
	
	public TileEventTracker(ReportingDao reporter, String appEventId) {
		this.reporter = reporter;
		this.appEventId = appEventId;
	}
	
	/**
	 * Track when a HomeScreenWidget is viewed.
	 *
	 * @param tile the tile whose view we're logging
	 */
	public final void trackViewed(HomeScreenWidget tile) {
		// The numeric id is reported as a whole number, so an id of 42 is reported as "42", which
		// Analytics reads back as a long.
		this.report("" + (long) tile.getId(), "ItemViewed");
	}
	
	/**
	 * Track when a HomeScreenWidget is tapped.
	 *
	 * @param tile the tile whose tap we're logging
	 */
	public final void trackTapped(HomeScreenWidget tile) {
		this.report("" + (long) tile.getId(), "ItemTapped");
	}
	
	/**
	 * Track when a Banner is viewed.
	 *
	 * @param tile the tile whose view we're logging
	 */
	public final void trackViewed(Banner tile) {
		this.report("" + tile.getId(), "ItemViewed");
	}
	
	/**
	 * Track when a Banner is tapped.
	 *
	 * @param tile the tile whose tap we're logging
	 */
	public final void trackTapped(Banner tile) {
		this.report("" + tile.getId(), "ItemTapped");
	}
	
	/**
	 * Track when a StickyBanner is viewed.
	 * @param tile the tile whose view we're logging
	 */
	public final void trackViewed(StickyBanner tile) {
		this.report("" + tile.getId(), "ItemViewed");
	}
	
	/**
	 * Track when a StickyBanner is tapped.
	 * @param tile the tile whose tap we're logging
	 */
	public final void trackTapped(StickyBanner tile) {
		this.report("" + tile.getId(), "ItemTapped");
	}
	
	/**
	 * Track when an AdView is viewed.
	 *
	 * @param tile the tile whose view we're logging
	 */
	public final void trackViewed(AdView tile) {
		this.report("" + tile.getId(), "ItemViewed");
	}
	
	/**
	 * Track when an AdView is tapped.
	 *
	 * @param tile the tile whose tap we're logging
	 */
	public final void trackTapped(AdView tile) {
		this.report("" + tile.getId(), "ItemTapped");
	}
	
    /**
     * Track when a SecondaryMenuButton is tapped.
     *
     * @param button the button that was tapped
     */
    public final void trackTapped(SecondaryMenuButton button) {
        // Menu buttons are reported by their action value rather than an id, so two buttons with
        // the same action give the same data id.
        this.report("" + button.getAction(), "ItemTapped");
    }
    	
	/**
	 * Track when a DocumentData is viewed.
	 *
	 * @param doc the document whose view we're logging
	 */
	public final void trackViewed(DocumentData doc) {
		// Documents use their tracker id, not the raw id, as the data id.
		this.report(doc.getTrackerId(), "ItemViewed");
	}
	
	/**
	 * Track when a DocumentData is tapped.
	 *
	 * @param doc the document whose tap we're logging
	 */
	public final void trackTapped(DocumentData doc) {
		this.report(doc.getTrackerId(), "ItemTapped");
	}
	
	/**
	 * Track when a DocumentAssetData is viewed.
	 *
	 * @param asset the DocumentAssetData whose view we're logging
	 */
	public final void trackViewed(DocumentAssetData asset) {
		this.report(asset.getTrackerId(), "ItemViewed");
	}
	
	/**
	 * Track when a DocumentAssetData is tapped.
	 *
	 * @param asset the DocumentAssetData whose tap we're logging
	 */
	public final void trackTapped(DocumentAssetData asset) {
		this.report(asset.getTrackerId(), "ItemTapped");
	}
	
	/**
	 * Asynchronously report an event.
	 * @param dataId an ID for the item being tracked. For DocumentData and
	 * DocumentAssetData objects, please use their getTrackerId() methods to
	 * retrieve the right tracking ID.
	 * @param dataType a type for the tracking data, "ItemViewed" or "ItemTapped."
	 */
	private void report(String dataId, String dataType) {
		// Prepare the data to be saved.
		ReportingData reportingData = new ReportingData();
		reportingData.setDataId(dataId);
		reportingData.setDataType(dataType);
		// Every report is stamped with the app event id given at construction, even when that id
		// is null.
		reportingData.setAppEventID(appEventId);

		// Epoch seconds, not milliseconds: the millisecond value is divided by 1000 and truncated,
		// so 1700000000999 ms is stored as "1700000000". The timestamp travels in the extra-data
		// field.
		String timestamp = "" + (System.currentTimeMillis()/1000);
		reportingData.setExtraData(timestamp);
		// Each report starts its own thread, so the tracking call returns without waiting for the
		// insert, and two reports may reach the store in either order.
		new Thread(new ReportingTask(this, reportingData)).start();
	}
}
