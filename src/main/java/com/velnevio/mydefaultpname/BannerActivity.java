/*
 * Splash screen. It shows the splash image for the current orientation, starts event data
 * retrieval on first creation, and three seconds later asks SplashHandler whether configuration is
 * available. If it is, navigateNext starts sync and notification registration and opens the
 * sponsor splash or the next screen. If not, ConfigLoadTask shows a progress dialog, then either
 * re-checks when online or reports that a connection is needed. The backPressed flag is read by
 * the handler and by navigateNext, and it stops navigation after the user leaves. A consent
 * download is also started when needed.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.velnevio.mydefaultpname.gdpr.ConsentManager;
import com.velnevio.mydefaultpname.gdpr.GdprDownloaderService;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.CacheCleaner;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;

// Splash activity
public class BannerActivity extends com.velnevio.mydefaultpname.base.BaseActivity {

    /**
     * Created lazily by ConfigLoadTask; dismissed there or in onDestroy.
     */
    ProgressDialog progressDialog = null;
    ImageView splashView = null;
    /**
     * Set when the user backs out, so a delayed message cannot open the next screen after the
     * splash is gone; onResume clears it again.
     */
    private volatile boolean backPressed = false;
    /**
     * Built by the field initializer with the no-argument Handler constructor, so messages are
     * handled on the looper of the thread that creates the activity.
     */
    private BannerActivity.SplashHandler splashHandler = new BannerActivity.SplashHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make fullscreen
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        splashView = findViewById(R.id.splash);
        String splashPath = getSplashPath();

        // get cached image if possible
        File f = ImageCache.getCachedFile(splashPath);
        // A cached splash file is decoded directly; otherwise the image loader fetches the image
        // by its path.
        if (f != null && f.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            splashView.setImageBitmap(bitmap);
        } else {
            imageLoader.display(splashView, splashPath);
        }

        //checks if we are coming from spawned activity
        if (savedInstanceState == null || !savedInstanceState.getBoolean("ThreadStarted")) {
            // If a calendar option is already chosen, event info is fetched through the navigator;
            // otherwise the config retrieval service is started for the event id.
            if (getSettingsInfo().isCalendarOptionSet()) {
                Navigator.retrieveEventInfo(getApplicationContext(), getAppInfo().getEventID());
            } else {
                String eventId = getAppInfo().getEventID();
                Intent retrieve = new Intent(EventScribeApplication.getInstance(), RetrieveConfigInfoData.class);
                retrieve.putExtra("eventId", eventId);
                EventScribeApplication.getInstance().startService(retrieve);
            }
        }
        // handleMessage ignores the message code and only checks whether the configuration has
        // arrived.
        splashHandler.sendEmptyMessageDelayed(1, 3000);

        ConsentManager consentManager = new ConsentManager(getAccountDetails(), new AccountDetailsDao(getApplicationContext()));
        // The consent download runs beside the splash and does not hold up navigation.
        if (consentManager.needsConsent()) {
            Intent downloader = new Intent(getApplicationContext(), GdprDownloaderService.class);
            downloader.putExtra("eventId", getAccountDetails().getAppEventID());
            startService(downloader);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen allows navigation again.
        backPressed = false;
    }

    /**
     * @return splash image path for the current orientation
     */
    private String getSplashPath() {
        // Landscape uses the land splash; any other orientation value, including undefined, uses
        // the portrait splash.
        Configuration config = getResources().getConfiguration();
        String splashPath;
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            splashPath = getAppInfo().getLandSplash();
        } else {
            splashPath = getAppInfo().getPortSplash();
        }

        return splashPath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending splash messages so no check or navigation fires after destruction.
        splashHandler.removeCallbacksAndMessages(null);
        NetworkUtils.clearImageView(splashView);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Tells the next onCreate not to start data retrieval again.
        outState.putBoolean("ThreadStarted", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupActionBar() {}

    /**
     * Handler for splash screen
     */
    private final class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            //check to see if the screen has been dismissed while waiting
            if (backPressed) {
                return;
            }

            // If configuration is already loaded, navigation goes straight on; otherwise
            // ConfigLoadTask waits for it.
            if (EventScribeApplication.getConfigInfo() != null) {
                navigateNext();
            } else {
                new BannerActivity.ConfigLoadTask().execute();
            }
        }
    }

    /**
     * Task that waits for the Configuration data, retrying while online
     */
    final class ConfigLoadTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            // Only one dialog is created across repeated checks, and none while the activity is
            // finishing.
            if (progressDialog == null && !isFinishing()) {
                progressDialog = ProgressDialog.show(BannerActivity.this, "", "Loading Configuration");
            }
        }

        @Override
        protected Object doInBackground(Object[] v) {
            // When online, another handler check is scheduled in one second and the task cancels
            // itself, so the cycle repeats until configuration arrives or the user backs out; when
            // offline, null is returned and onPostExecute decides.
            if (NetworkUtils.isConnected(getApplicationContext())) {
                splashHandler.sendEmptyMessageDelayed(1, 1000);
                cancel(true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object ret) {
            if (!isCancelled()) {
                if (EventScribeApplication.getConfigInfo() != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    navigateNext();
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(BannerActivity.this, "Internet Connection is required.  Please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Handle the next navigation action after the config data has been downloaded.
     */
    public final void navigateNext() {
        // This guard is repeated here because both the handler and the task can reach this public
        // method.
        if (backPressed) {
            return;
        }

        ConfigInfo ci = EventScribeApplication.getConfigInfo();

        if (ci.suppressCalSync()) {
            Navigator.retrieveEventInfo(getApplicationContext(), getAppInfo().getEventID());
        }

        // Push registration starts only when the configuration enables notifications and a
        // connection exists.
        if (ci.hasNotifications() && NetworkUtils.isConnected(getApplicationContext())) {
            Context context = getApplicationContext();
            String eventId = getAppInfo().getEventID();
            Intent registration = new Intent(context, FcmRegistrationService.class);
            registration.putExtra(FcmRegistrationService.EXTRA_CONFERENCE_ID, eventId);
            context.startService(registration);
        }

        //Begin the app sync service
        Navigator.autoSyncEvent(getApplicationContext(), getConferenceData());

        new CacheCleaner();
        CacheCleaner.clean(getApplicationContext());

        //Determine which activity we want to load next
        if (TextChecks.isNotEmptyText(getAppInfo().getLandSponsorSplash())) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            startActivity(AppUtils.getNextScreenIntent(this, getAccountDetails(), getSettingsInfo(), false));
        }

        // Finishing removes the splash from the back stack.
        finish();
    }
}
