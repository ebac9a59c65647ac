/*
 * Shows the privacy consent screen for the current event and blocks moving on until the user
 * consents or logs out. onResume reads the cached GdprData for the account's event ID; when none
 * is stored, it shows a progress dialog and starts GdprDownloaderService, whose outcome arrives as
 * a bus event of type 31. On success, RefreshGdprRunnable reloads the stored data into the views;
 * on failure, DismissProgressRunnable skips ahead to the next screen. SubmitClickListener,
 * attached in populateViews, checks the signature and calls goToNextScreen. The gdprData,
 * consentManager and bound view fields are package-visible so those helper classes can read and
 * write them.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.base.toolbar.ToolbarConfigurer;
import com.velnevio.mydefaultpname.bus.DownloadFailedEvent;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.ToolbarMenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.WindowUtils;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Enforce privacy policy consent.
 */
public class GdprActivity extends BaseInjectedActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.instructions)
    TextView instructions;

    @BindView(R.id.summary_title)
    TextView summaryTitle;

    @BindView(R.id.summary)
    TextView summary;

    @BindView(R.id.full_text_title)
    TextView fullTextTitle;

    @BindView(R.id.full_text)
    WebView fullText;

    @BindView(R.id.consent_title)
    TextView consentTitle;

    @BindView(R.id.consent_checkbox)
    CheckBox consentCheckbox;

    @BindView(R.id.consent_text)
    WebView consentText;

    @BindView(R.id.full_name)
    EditText fullName;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.holder)
    View holder;

    ConsentManager consentManager;

    private GdprDataStore gdprStore;
    GdprData gdprData;
    private ProgressDialog progressDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, GdprActivity.class);
    }

    /**
     * Swallowing back means the screen is left only through submit, logout or the download-failure
     * path, each of which calls finish.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.gdpr_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // Status bar colours come from the app-wide ConfigInfo, the same pair later passed to
        // ToolbarMenuBuilder, so both match.
        WindowUtils.applyStatusBarColor(this,
            EventScribeApplication.getConfigInfo().getNavigationForegroundColor(),
            EventScribeApplication.getConfigInfo().getNavigationBackgroundColor());

        // Both helpers are built once per activity instance; consentManager is used later by
        // SubmitClickListener, and gdprStore by loadGdprData on every resume.
        consentManager = new ConsentManager(
            EventScribeApplication.getAccountDetails(),
            new AccountDetailsDao(getApplicationContext()));
        gdprStore = new GdprDataStore(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pull current data blob
        gdprData = loadGdprData();
        // Null means no consent form is stored for this event yet, so it must be downloaded before
        // anything can be shown.
        if (gdprData == null) {
            // Kick off request to refresh data
            dismissProgress();
            progressDialog = ProgressDialog.show(
                GdprActivity.this,
                "",
                getString(R.string.retrieving_gdpr_privacy));
            final Context applicationContext = getApplicationContext();
            // The event ID travels as an extra under KEY_EVENT_ID, which the service reads back to
            // pick the conference to download.
            Intent workIntent = new Intent(applicationContext, GdprDownloaderService.class);
            workIntent.putExtra(
                GdprDownloaderService.KEY_EVENT_ID,
                EventScribeApplication.getAccountDetails().getAppEventID());
            startService(workIntent);
        } else {
            populateViews(gdprData);
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the window goes away avoids Android's leaked-window error when
        // the activity is destroyed mid-download.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Looks up the row whose appEventID equals the signed-in account's event and returns whatever
     * findFirst yields; onResume treats null as not yet downloaded.
     */
    final GdprData loadGdprData() {
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setOption(
            GdprData.APP_EVENT_ID_COLUMN,
            EventScribeApplication.getAccountDetails().getAppEventID());
        return (GdprData) gdprStore.findFirst(queryOptions);
    }

    void populateViews(GdprData gdprData) {
        // onResume can run before onCreateOptionsMenu has built menuHelper; in that case, the
        // title comes from gdprData when the menu is created instead.
        if (menuHelper != null) {
            menuHelper.setTitle(gdprData.getTitle());
        }
        instructions.setText(gdprData.getInstructions());
        summaryTitle.setText(gdprData.getLabelSummary());
        summary.setText(gdprData.getSummary());
        fullTextTitle.setText(gdprData.getLabelFullText());
        consentTitle.setText(gdprData.getLabelConsent());
        // The consent wording and full policy text are HTML bodies rendered in WebViews at the
        // shared body text size, while the other fields go into plain TextViews.
        WebViewHelper.loadHtmlBody(
            consentText,
            gdprData.getConsentAgreement(),
            WebViewHelper.getBodyTextSize());
        submit.setText(gdprData.getButtonLabel());
        // SubmitClickListener reads activity.gdprData at click time rather than this parameter.
        submit.setOnClickListener(new SubmitClickListener(GdprActivity.this));
        WebViewHelper.loadHtmlBody(
            fullText,
            gdprData.getFullText(),
            WebViewHelper.getBodyTextSize());

        // The holder is made visible only after every field has been set.
        holder.setVisibility(View.VISIBLE);
    }

    private ToolbarConfigurer menuHelper;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the form is still downloading, the title starts empty, and populateViews fills it
        // in later through menuHelper.
        menuHelper = new ToolbarMenuBuilder(
            gdprData == null ? "" : gdprData.getTitle(),
            R.menu.gdpr,
            EventScribeApplication.getConfigInfo().getNavigationForegroundColor(),
            EventScribeApplication.getConfigInfo().getNavigationBackgroundColor());
        menuHelper.configure(toolbar, menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logging out marks the event's AppInfo row as not logged in, if one exists, then closes
        // this screen and reopens the loading flow without recording consent.
        if (item.getItemId() == R.id.logout) {
            AppInfoDao appInfoDao = new AppInfoDao(EventScribeApplication.getInstance());
            QueryOptions queryOptions = new QueryOptions();
            // The literal key eventID is matched against AppInfo rows, so it is not a GdprData
            // column constant.
            queryOptions.setOption(
                "eventID",
                EventScribeApplication.getAccountDetails().getAppEventID());
            AppInfo appInfo = appInfoDao.findFirst(queryOptions);
            if (appInfo != null) {
                appInfo.setLoggedIn(false);
                appInfoDao.update(appInfo);
            }

            finish();

            Navigator.openJanusLoad(getApplicationContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(priority = 1)
    public void onEvent(DownloadSucceededEvent downloadSucceeded) {
        // 31 identifies the privacy form download
        if (downloadSucceeded.getType() == 31) {
            // Type 31 is the code GdprDownloaderService passes, so other downloads are ignored.
            // Removing the sticky copy stops it being delivered again, and the UI work is posted
            // to the main thread because a default-mode handler runs on the posting thread.
            EventBus.getDefault().removeStickyEvent(downloadSucceeded);
            runOnUiThread(new RefreshGdprRunnable(GdprActivity.this));
        }
    }

    /**
     * Does nothing when no dialog was shown or it is already closed, so every path can call it
     * unconditionally.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(priority = 1)
    public void onEvent(DownloadFailedEvent downloadFailed) {
        // A failed form download does not block the user: the runnable closes the dialog and moves
        // on with attemptedToSync set to true.
        if (downloadFailed.getType() == 31) {
            EventBus.getDefault().removeStickyEvent(downloadFailed);
            runOnUiThread(new DismissProgressRunnable(GdprActivity.this));
        }
    }

    /**
     * AppUtils chooses the next screen from the account, the settings and the sync flag; finishing
     * afterwards keeps this screen off the back stack.
     */
    void goToNextScreen(boolean attemptedToSync) {
        Intent intent;
        intent = AppUtils.getNextScreenIntent(
            GdprActivity.this,
            EventScribeApplication.getAccountDetails(),
            EventScribeApplication.getSettingsInfo(),
            attemptedToSync);
        startActivity(intent);
        finish();
    }

}
