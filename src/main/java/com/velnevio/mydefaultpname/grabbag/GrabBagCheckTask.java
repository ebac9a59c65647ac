/*
 * Decides whether grab bag grids need fetching, and fetches them. isEnabled scans the event's
 * stored Brickwall grids for a grab bag widget (type "grabBag" or action 58) that has a usable
 * JSON location. download walks the same grids, plus the account's role tiles, through
 * prefetchWidget. prefetchWidget fetches each grab bag's grid with Retrofit, saves it tagged with
 * the widget id, recurses into its widgets and posts a GrabBagWidgetEvent so an open
 * GrabBagActivity redraws.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.grabbag.events.GrabBagWidgetEvent;
import com.velnevio.mydefaultpname.home.HomeScreenDownloaderRester;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIconDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.network.NetworkTask2;
import com.velnevio.mydefaultpname.di.NetworkModule;
import com.velnevio.mydefaultpname.tiles.GridSaver;
import com.velnevio.mydefaultpname.tiles.SubwidgetDao;
import com.velnevio.mydefaultpname.tiles.TileRowDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

public final class GrabBagCheckTask extends NetworkTask2 {

	public GrabBagCheckTask(ConferenceData cd) {
		super(cd);
	}

	@Override
	public final boolean isEnabled() {
		// Home screen versions of 1 and below skip the query and report the task disabled.
		if (this.conferenceData.getConfigInfo().getHomeScreenVersion() > 1) {
			String eventId = conferenceData.getEventID();
			String role = conferenceData.getClientID();

			HomeScreenGridDao dao = new HomeScreenGridDao(EventScribeApplication.getInstance());

			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", eventId);
			options.setOption("gridType", "Brickwall");

			List<HomeScreenGrid> grids = dao.find(options);
			
			if (grids != null && grids.size() > 0) {
				for (int i = 0; i < grids.size(); i++) {
					
					HomeScreenGrid wall = grids.get(i);
					
					for (HomeScreenWidget widget : wall.getWidgetsCollection()) {
						// The first qualifying widget with any usable location ends the scan; the
						// two dev locations count only when the account key equals their matching
						// fixed key.
						if (widget.getType().equals("grabBag") || widget.getAction() == 58) {
							if (TextChecks.isNotEmptyText(widget.getGrabBagJsonProd())) {
								return true;
							} else if (TextChecks.isNotEmptyText(widget.getGrabBagJsonAlt())) {
								return true;
							} else if (TextChecks.isNotEmptyText(widget.getGrabBagJsonDev1()) 
									&& "PPPP1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
								return true;
							} else if (TextChecks.isNotEmptyText(widget.getGrabBagJsonDev2()) 
									&& "VVVV1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public final boolean download() {
		String eventId = this.conferenceData.getEventID();
		String role = this.conferenceData.getClientID();

		HomeScreenIconDao iconDao = new HomeScreenIconDao(EventScribeApplication.getInstance());
		HomeScreenGridDao dao = new HomeScreenGridDao(EventScribeApplication.getInstance());
		
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", eventId);
		options.setOption("gridType", "Brickwall");
		
		List<HomeScreenGrid> grids = dao.find(options);
		
		HomeScreenWidgetDao widgetDao = new HomeScreenWidgetDao(EventScribeApplication.getInstance());
		TileRowDao tileRowDao = new TileRowDao(EventScribeApplication.getInstance());
		SubwidgetDao subWidgetDao = new SubwidgetDao(EventScribeApplication.getInstance());

		boolean readyToDisplay = true;
		// With no grids, readyToDisplay stays true, so download reports success when there is
		// nothing to fetch.
		if (grids != null && grids.size() > 0) {
			for (int i = 0; i < grids.size(); i++) {
				HomeScreenGrid wall = grids.get(i);
				for (HomeScreenWidget widget : wall.getWidgetsCollection()) {
					if (!prefetchWidget(widget)) {
						// A failure is recorded but the loop keeps going, so one broken widget
						// does not stop the others from being fetched.
						readyToDisplay = false;
					}
				}

				// This sits inside the grid loop, so the role tiles are prefetched once per
				// Brickwall grid.
				for (HomeScreenWidget widget : this.conferenceData.getAccountDetails().getRoleTiles()) {
					if (!prefetchWidget(widget)) {
						readyToDisplay = false;
					}
				}
			}
		}

		return readyToDisplay;
	}

	/**
	 * Returns false only when an exception other than IOException escapes. A widget that is not a
	 * grab bag, has no location, or whose download fails with IOException still returns true.
	 */
	private boolean prefetchWidget(HomeScreenWidget widget) {
		String jsonLoc = null;

		if (widget.getType().equals("grabBag") || widget.getAction() == 58) {
			try {
				// Priority here is dev1, then dev2 (each tied to its account key), then alt, then
				// prod; isEnabled checks prod and alt first instead.
				if (TextChecks.isNotEmptyText(widget.getGrabBagJsonDev1()) 
						&& "PPPP1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
					jsonLoc = widget.getGrabBagJsonDev1();
				} else if (TextChecks.isNotEmptyText(widget.getGrabBagJsonDev2()) 
						&& "VVVV1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
					jsonLoc = widget.getGrabBagJsonDev2();
				} else if (TextChecks.isNotEmptyText(widget.getGrabBagJsonAlt())) {
					jsonLoc = widget.getGrabBagJsonAlt();
				} else if (TextChecks.isNotEmptyText(widget.getGrabBagJsonProd())) {
					jsonLoc = widget.getGrabBagJsonProd();
				}

				if (jsonLoc != null) {

					String appEventId = this.conferenceData.getEventID();
					String role = this.conferenceData.getClientID();
					
					// Splits at the last slash for Retrofit, so 'x/y/grid.json' gives base 'x/y/'
					// and endpoint 'grid.json'; a location with no slash gives an empty base and
					// the whole string as the endpoint.
					String baseUrl = jsonLoc.substring(0, jsonLoc.lastIndexOf('/') + 1);
					String endPoint = jsonLoc.substring(jsonLoc.lastIndexOf('/') + 1);
					
					HomeScreenDownloaderRester rester = NetworkModule.createRetrofit(baseUrl).create(HomeScreenDownloaderRester.class);
					retrofit2.Call<HomeScreenGrid> callAsync = rester.getHomeScreenGrid(endPoint);
					
					if (callAsync != null) {
						try {

							// execute is synchronous, so this method blocks its thread until the
							// response arrives.
							HomeScreenGrid item = (HomeScreenGrid) callAsync.execute().body();

							if (item != null) {

								item.setGridType("GrabBag");
								// The 'GrabBag' type and this widget id tag are what
								// GrabBagActivity.findGrid and the refresh event match on.
								item.setGrabBagWidgetId(widget.getId() + "");

								// save the grid
				                GridSaver gridSaver = new GridSaver(item, appEventId, role);
				                gridSaver.saveGrid();

								if (item.getWidgets() != null) {
									for (HomeScreenWidget widget2 : item.getWidgets()) {
										if (widget2 != null) {
											// Nested grab bags inside the downloaded grid are
											// fetched the same way, but their results do not
											// affect this method's return value.
											prefetchWidget(widget2);
										}
									}
								}


							}

						} catch (IOException e) {
							// a failed download leaves this grab bag unsaved
						}

					}
				}

				// Posted after every grab bag attempt, even with no location or a failed download,
				// so a listening activity reloads whatever is now stored.
				GrabBagWidgetEvent event = new GrabBagWidgetEvent(widget.getId() + "");
				EventBus.getDefault().post(event);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}
}
