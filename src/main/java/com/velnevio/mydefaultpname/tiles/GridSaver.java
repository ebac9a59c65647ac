/*
 * Replaces the stored home-screen grid for an event with the grid held here. saveGrid first finds
 * stored grids matching the event id, the grid type and, when set, the grab-bag widget id. It
 * deletes each match bottom-up: icons, subwidgets and rows, ads, the sponsor screen tree and the
 * widget, then the sticky banners and the grid. It then saves the new grid and inserts its widgets
 * and their children top-down, stamping each with ids and a link to its parent. Sticky banners,
 * sponsor screens and progress are inserted first, and their owner is updated afterwards to point
 * at them.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.adview.AdViewDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenIconDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSetStore;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgressDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenStore;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannersDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;
import java.util.Map;

/**
 * Class that manages save/update functionality for home screen grids, icons, 
 * widgets, tile rows, and subwidgets
 */
public final class GridSaver {

	/**
	 * Event id written onto every saved record and used to find the grids to replace.
	 */
	private final String appEventId;

	/**
	 * Client id set on the grid, widgets, icons, rows, subwidgets and ads; sponsor and
	 * sticky-banner records get only the event id.
	 */
	private final String appClientId;

	/**
	 * Grid to save; when it is null, saveGrid only creates its DAOs and stores nothing.
	 */
	private HomeScreenGrid grid;

	public GridSaver(HomeScreenGrid grid, String appEventId, String appClientId) {
		this.grid = grid;
		this.appEventId = appEventId;
		this.appClientId = appClientId;
	}

	public final void saveGrid() {

		HomeScreenGridDao hsgDao
		 	= new HomeScreenGridDao(EventScribeApplication.getInstance());
		HomeScreenIconDao homeScreenIconDao 
			= new HomeScreenIconDao(EventScribeApplication.getInstance());
		TileRowDao tileRowDao 
			= new TileRowDao(EventScribeApplication.getInstance());
		SubwidgetDao subwidgetDao 
			= new SubwidgetDao(EventScribeApplication.getInstance());
		AdViewDao adViewDao 
			= new AdViewDao(EventScribeApplication.getInstance());
		StickyBannerDao stickyBannerDao = new StickyBannerDao(EventScribeApplication.getInstance());
		StickyBannersDao stickyBannersDao = new StickyBannersDao(EventScribeApplication.getInstance());
		HomeScreenWidgetDao homeScreenWidgetDao = new HomeScreenWidgetDao(EventScribeApplication.getInstance());
		SponsorScreenStore sponsorScreenStore = new SponsorScreenStore(EventScribeApplication.getInstance());
		SponsorScreenImageSetStore sponsorScreenImageSetStore = new SponsorScreenImageSetStore(EventScribeApplication.getInstance());
		SponsorScreenWidgetDao sponsorScreenWidgetDao = new SponsorScreenWidgetDao(EventScribeApplication.getInstance());
		SponsorScreenProgressDao progressDao = new SponsorScreenProgressDao(EventScribeApplication.getInstance());
		if (grid != null) {


			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", appEventId);
			options.setOption("gridType", grid.getGridType());
			// With an empty grab-bag id no grab-bag option is added, so the lookup filters on
			// event id and grid type alone.
			if (TextChecks.isNotEmptyText(grid.getGrabBagWidgetId()))
			{
				options.setOption("grabBagWidgetId", grid.getGrabBagWidgetId());
			}


			List<HomeScreenGrid> existingGrids
				= hsgDao.find(options);


			// The loop variable shadows the field, so inside this loop grid is the stored grid
			// being removed. Children are always deleted before the records that own them.
			for (HomeScreenGrid grid : existingGrids) {
				for (HomeScreenWidget w : grid.getWidgetsCollection()) {
					for (HomeScreenIcon i : w.getIconCollection()) {
						homeScreenIconDao.delete(i);
					}
					for (TileRow r : w.getTileRowCollection()) {
						for (Subwidget s :  r.getSubwidgetCollection()) {
							subwidgetDao.delete(s);
						}
						tileRowDao.delete(r);
					}
					for (AdView a : w.getAdViewCollection()) {
						adViewDao.delete(a);
					}
					if (w.getScreen() != null) {
						SponsorScreen screen = w.getScreen();
						// The screen is refreshed from its store before its widget collection is
						// walked and deleted.
						sponsorScreenStore.refresh(screen);

						for (SponsorScreenWidget sWidget: screen.getWidgetsCollection()) {
							for (SponsorScreenImageSet img : sWidget.getImageSet()) {
								sponsorScreenImageSetStore.delete(img);
							}
							// Progress is optional per sponsor widget, so it is deleted only when
							// present and before its widget.
							if (sWidget.getProgress() != null) {
								progressDao.delete(sWidget.getProgress());
							}

							sponsorScreenWidgetDao.delete(sWidget);
						}

						sponsorScreenStore.delete(screen);
					}

					homeScreenWidgetDao.delete(w);
				}
				
				// Sticky banners are taken from the stored grid, so its banners are deleted here.
				StickyBanners banners = grid.getStickyBanners();
				if (banners != null) {
					if (banners.getBannerCollection() != null) {
						for (StickyBanner banner : banners.getBannerCollection()) {
							stickyBannerDao.delete(banner);
						}
					}
					stickyBannersDao.delete(banners);
				}

				hsgDao.delete(grid);

			}

			// From here grid is the field again; the new grid gets its ids and is saved before
			// anything that links to it.
			grid.setAppClientID(appClientId);
			grid.setAppEventID(appEventId);
			hsgDao.saveGrid(grid);

			// Banners are inserted after the grid, and each banner item is linked to the banners
			// record. The grid is then updated so its stored row refers to the inserted banners.
			if (grid.getStickyBanners() != null) {
				HomeScreenGrid currentGrid = grid;
				StickyBanners banners = currentGrid.getStickyBanners();
				banners.setAppEventID(currentGrid.getAppEventID());
				stickyBannersDao.insert(banners);
				if (banners.getBanners() != null) {
					int stickyBannerCount = banners.getBanners().size();
					for (int i = 0; i < stickyBannerCount; i++) {
						StickyBanner currentBanner = banners.getBanners().get(i);
						currentBanner.setAppEventID(currentGrid.getAppEventID());
						currentBanner.setStickyBanners(banners);
						stickyBannerDao.insert(currentBanner);
					}
				}

				grid.setStickyBanners(banners);
				hsgDao.update(grid);
			}
			

			// Null widgets are skipped; each widget is inserted before the icons, rows, ads and
			// screen that are then linked to it.
			for (HomeScreenWidget w : grid.getWidgets()) {
				if (w != null) {
					w.setAppEventID(appEventId);
					w.setAppClientID(appClientId);
					w.setHomeScreenGrid(grid);
					homeScreenWidgetDao.insert(w);


					if (w.getIcons() != null) {
						int iconCount = w.getIcons().size();
						for (int i = 0; i < iconCount; i++) {
							HomeScreenIcon icon = w.getIcons().get(i);
							icon.setAppEventID(appEventId);
							icon.setAppClientID(appClientId);
							icon.setHomeScreenWidget(w);
							homeScreenIconDao.insert(icon);
						}
					}

					if (w.getRows() != null) {
						for (TileRow row : w.getRows()) {
							if (row != null) {
								row.setAppClientID(appClientId);
								row.setAppEventID(appEventId);
								row.setWidget(w);

								tileRowDao.insert(row);

								if (row.getSubwidgets() != null) {
									for (Subwidget sub : row.getSubwidgets()) {
										sub.setAppClientID(appClientId);
										sub.setAppEventID(appEventId);
										sub.setTileRow(row);
										subwidgetDao.insert(sub);
									}
								}
							}
						}
					}
					
					if(w.getAds() != null){
						for(AdView ad : w.getAds()){
							ad.setAppClientID(appClientId);
							ad.setAppEventID(appEventId);
							ad.setHomeScreenWidget(w);
							adViewDao.insert(ad);
						}
					}
					
					// The screen is linked to the widget and inserted, then the widget is updated
					// to link back to the stored screen.
					if (w.getScreen() != null) {
						SponsorScreen screen = w.getScreen();
						screen.setAppEventID(appEventId);
						screen.setHomeScreenWidget(w);
						sponsorScreenStore.insert(screen);
						w.setScreen(screen);
						homeScreenWidgetDao.update(w);

						if (screen.getWidgets() != null) {

							for (int i = 0; i < screen.getWidgets().size(); i++) {
								SponsorScreenWidget s = screen.getWidgets().get(i);
								s.setAppEventID(appEventId);
								s.setSponsorScreen(screen);
								// When a colors hash exists, its bgRGBA2 becomes this sponsor
								// widget's background before insert.
								if (s.getColorsHash() != null) {
									s.setBgRGBA(s.getColorsHash().getBgRGBA2());
								}
								sponsorScreenWidgetDao.insert(s);

								// The sponsor widget is already inserted, so progress is inserted
								// and the widget updated to refer to it.
								if (s.getProgress() != null) {
									SponsorScreenProgress progress = s.getProgress();
									progress.setAppEventID(appEventId);
									progressDao.insert(progress);
									s.setProgress(progress);
									sponsorScreenWidgetDao.update(s);
								}

								// Each map key is stored as the image set's dictionary name, so a
								// map with two entries yields two stored sets named by their keys.
								if (s.getImages() != null) {
									for (Map.Entry<String, SponsorScreenImageSet> e : s.getImages().entrySet()) {
										String key = e.getKey();
										SponsorScreenImageSet img = e.getValue();
										img.setAppEventID(appEventId);
										img.setImageDictionaryName(key);
										img.setSponsorScreenWidget(s);
										sponsorScreenImageSetStore.insert(img);
									}
								}

							}
						}
					}
				}
			}
		}
	}
}
