/*
 * Runs on the IntentService worker thread and, only when NetworkUtils reports a connection, builds
 * a CountryLoader over a CountryManager and CountryDao bound to the application context and calls
 * download; an offline intent is dropped with no retry.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.ProfileLocations.CountryDao;
import com.velnevio.mydefaultpname.ProfileLocations.CountryManager;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

/**
 * Background service that downloads the list of available countries and states.
 */
public class CountryStatesDownloadService extends IntentService {

    private boolean downloadStarted = false;

    public CountryStatesDownloadService() {
        super("CountryStatesDownloadService");
    }

    /**
     * Callers start the service with this explicit intent, which carries no extras because
     * onHandleIntent reads none.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CountryStatesDownloadService.class);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (NetworkUtils.isConnected(this)) {
            new CountryLoader(new CountryManager(new CountryDao(getApplicationContext()))).download();
        }
    }

}
