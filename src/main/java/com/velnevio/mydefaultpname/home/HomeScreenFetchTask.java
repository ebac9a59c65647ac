/*
 * Downloads the home screen grid for a conference as a background network task. isEnabled gates
 * the task on the config's home screen version and on which home screen URLs are set. download
 * picks one URL, fetches the grid synchronously through Retrofit, marks it as a brickwall grid,
 * persists it through GridSaver and then posts a BrickWallEvent. A true result means a grid was
 * saved; a missing URL, an empty body or any exception gives false.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkTask2;
import com.velnevio.mydefaultpname.di.NetworkModule;
import com.velnevio.mydefaultpname.tiles.GridSaver;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class HomeScreenFetchTask extends NetworkTask2 {

    public HomeScreenFetchTask(ConferenceData conferenceData) {
        super(conferenceData);
    }

    @Override
    public final boolean isEnabled() {
        // Versions of 1 or below never enable the task, whatever URLs are configured.
        if (this.conferenceData.getConfigInfo().getHomeScreenVersion() > 1) {
            if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getHomeScreenUrl())) {
                return true;
            }
            if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getAltHomeScreenUrl())) {
                return true;
            }
            // The dev home screens only apply to their dedicated accounts
            if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getDev1HomeScreenUrl()) && "PPPP1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
                return true;
            }
            if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getDev2HomeScreenUrl()) && "VVVV1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean download() {
        String str;
        // Priority runs dev1, dev2, alt, then the main URL, so a matching dev URL overrides the
        // others even when they are set.
        if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getDev1HomeScreenUrl()) && "PPPP1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
            str = this.conferenceData.getConfigInfo().getDev1HomeScreenUrl();
        } else if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getDev2HomeScreenUrl()) && "VVVV1111".equals(this.conferenceData.getAccountDetails().getAccountKey())) {
            str = this.conferenceData.getConfigInfo().getDev2HomeScreenUrl();
        } else if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getAltHomeScreenUrl())) {
            str = this.conferenceData.getConfigInfo().getAltHomeScreenUrl();
        } else if (TextChecks.isNotEmptyText(this.conferenceData.getConfigInfo().getHomeScreenUrl())) {
            str = this.conferenceData.getConfigInfo().getHomeScreenUrl();
        } else {
            str = null;
        }
        if (TextChecks.isNotEmptyText(str)) {
            String eventID = this.conferenceData.getEventID();
            String clientID = this.conferenceData.getClientID();
            // Split the URL into the base and the file name of the grid
            retrofit2.Call<HomeScreenGrid> homeScreenGrid = NetworkModule.createRetrofit(str.substring(0, str.lastIndexOf('/') + 1)).create(HomeScreenDownloaderRester.class).getHomeScreenGrid(str.substring(str.lastIndexOf('/') + 1));
            try {
                // execute blocks the calling thread, so this must run off the main thread; a null
                // body falls through to return false.
                HomeScreenGrid homeScreenGrid2 = (HomeScreenGrid) homeScreenGrid.execute().body();
                if (homeScreenGrid2 != null) {
                    // The type is set before saving so that the stored grid is recorded as a
                    // brickwall.
                    homeScreenGrid2.setGridType(HomeScreenGrid.BRICKWALL_TYPE);
                    GridSaver gridSaver = new GridSaver(homeScreenGrid2, eventID, clientID);
                    gridSaver.saveGrid();
                    // The event is posted only after the save, so subscribers that react to it
                    // find the new grid already stored.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BrickWallEvent());
                    return true;
                }
            } catch (Exception e) {
                // Failures from the request, the parsing or the save all end here as false without
                // being logged.
                return false;
            }
        }
        return false;
    }
}
