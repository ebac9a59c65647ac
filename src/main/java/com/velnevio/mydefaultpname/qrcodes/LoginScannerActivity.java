/*
 * This scans a login QR code and turns it into a form parameter, plus a user name for some codes.
 * A background task posts that form, with the app's event and client ids, to the launchpad URL. A
 * successful reply stores the parsed account details, marks the app logged in, saves it, records a
 * janus event id and moves on to the banner screen. A failed login shows its message in a popup,
 * while an unreadable code shows a toast and closes the scanner. Orientation is saved when the
 * task starts and restored when it ends or its dialog is cancelled.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsParser;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.sql.SQLException;
import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.FormBody;

/**
 * Implements the QR scanner for logging in a user.
 *
 */
public class LoginScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    /**
     * This field and loginTask are package-private so ActivityCancelListener can restore the
     * orientation and cancel the task.
     */
    int savedOrientation;
    private ProgressDialog progressDialog = null;
    LoginScannerActivity.LoginTask loginTask = null;
    /**
     * This holds one "name=value" pair; performLogin splits it on '=' and sends only the first two
     * pieces, so "a=b=c" is sent as a=b.
     */
    private String loginQuery;
    /**
     * It stays empty unless a code from the fixed list matched; an empty string splits into one
     * part, so no user field is sent.
     */
    private String userParams ="";

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.qrscan);
        scannerView = findViewById(R.id.scanner_view);
        // only scan QR codes
        scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));
        Intent i = getIntent();
        String title = i.getStringExtra("titleExtra");
        if (title != null) {
            TextView status = findViewById(R.id.status_view);
            status.setText(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        scannerView.setResultHandler(this);
        // Start camera on resume
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop camera on pause
        scannerView.stopCamera();
        // Don't receive any more scan results
        scannerView.setResultHandler((ZXingScannerView.ResultHandler) null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here makes onPostExecute skip navigation, so a login that finishes after the
        // screen stops does not open the banner screen.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
    }

    @Override
    protected final void setupActionBar() {
        BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
        setBanner(factory.createBannerView("Home"));
    }

    /**
     * Called when a QR code has been scanned.
     *
     * @param rawResult
     *            the scanned QR code results
     */
    @Override
    public final void handleResult(Result rawResult) {
        String result = rawResult.getText();
        String codePrefix = "iddqd=";
        String plainTextResult;

        // Codes with this prefix are compared against a fixed list of decoded values, each mapped
        // to a preset query and user; any other decoded value is rejected.
        if (result.startsWith(codePrefix)) {
            // startsWith guarantees the prefix exists, and lastIndexOf takes its last occurrence,
            // so only the text after a repeated prefix is decoded.
            int prefixIndex = result.lastIndexOf(codePrefix);
            String base64Result = result.substring(prefixIndex + codePrefix.length());
            plainTextResult = AppUtils.decodeBase64(base64Result);
            if (("ETSC|51|PATGC|12|1").equals(plainTextResult)) {
                loginQuery = "password=PLACEHOLDER_PASSWORD_1";
                this.userParams = "Username=user.one@mail.example";
                startLoginTask();
            } else if (("ETSC|50|PATGC|12|1").equals(plainTextResult)) {
                loginQuery = "password=PLACEHOLDER_PASSWORD_2";
                this.userParams = "Username=user.two@mail.example";
                startLoginTask();
            } else if (("ETSC|52|PATGC|12|1").equals(plainTextResult)) {
                loginQuery = "password=PLACEHOLDER_PASSWORD_3";
                this.userParams = "Username=user.three@mail.example";
                startLoginTask();
            } else {
                showUnrecognizedError();
            }
        } else {
            // Every code without the first prefix is treated as an appuser code.
            codePrefix = "appuser=";
            int prefixIndex = result.lastIndexOf(codePrefix);
            // Without "appuser=", the index is -1 and -1 + 8 = 7, so texts shorter than 7
            // characters are rejected. Longer texts without the prefix are decoded from the eighth
            // character and left to the part-count check.
            if (prefixIndex + codePrefix.length() > result.length()) {
                showUnrecognizedError();
                return;
            }
            String base64Result = result.substring(prefixIndex + codePrefix.length());
            plainTextResult = AppUtils.decodeBase64(base64Result);
            // The pipe is escaped because split takes a regex. Exactly six parts with "1" last are
            // accepted, so a decoded "A|B|C|D|E|1" gives the query aid=A.
            String[] parts = plainTextResult.split("\\|");

            if (parts.length != 6 || !parts[5].equals("1")) {
                showUnrecognizedError();
                return;
            }

            loginQuery = "aid=" + parts[0];
            startLoginTask();
        }
    }

    private void showUnrecognizedError() {
        // finish() closes the scanner, so each unrecognized code ends the session rather than
        // letting the user rescan.
        ToastUtil.showToast(LoginScannerActivity.this, getString(R.string.unrecognized_login_qr));
        finish();
    }

    private void startLoginTask() {
        // Delegate to the background thread
        loginTask = new LoginScannerActivity.LoginTask();
        loginTask.execute();
    }

    /**
     * This class allows the login task to run in the background so as not to leave the UI
     * unresponsive.
     *
     */
    final class LoginTask extends AsyncTask<Object, Object, String> {

        @Override
        protected final void onPreExecute() {
            // This runs on the UI thread before the background work; the current orientation is
            // saved first so both onPostExecute and the cancel listener can restore it.
            savedOrientation = LoginScannerActivity.this.getRequestedOrientation();
            LoginScannerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // The dialog is built once and reused by later tasks; being cancellable with
            // ActivityCancelListener lets the user abort the login.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(LoginScannerActivity.this);
                progressDialog.setMessage(getString(R.string.connecting_prompt));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new ActivityCancelListener(LoginScannerActivity.this));
            }
            progressDialog.show();
        }

        @Override
        protected final String doInBackground(Object... arg0) {
            return performLogin();
        }

        @Override
        protected final void onPostExecute(String result) {
            if (!isCancelled()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    // hide rather than dismiss keeps the dialog so the next onPreExecute can show
                    // it again.
                    progressDialog.hide();
                }
                setRequestedOrientation(savedOrientation);

                // null means success, because performLogin returns a message only on failure.
                if (result == null) {
                    NavigationIntents.getInstance();
                    startActivity(NavigationIntents.createBannerIntent(LoginScannerActivity.this));
                    finish();
                } else {
                    DeviceUtils.startPopup(LoginScannerActivity.this, null, result);
                }
            }
        }

        private String performLogin() {
            String message = null;
            // With no connection, no request is built or sent.
            if (!NetworkUtils.isConnected(EventScribeApplication.getInstance())) {
                message =
                        "Internet Connection is down.  Please check internet and try again later.";
                return message;
            }

            AccountDetailsParser parser
                    = new AccountDetailsParser(LoginScannerActivity.this, getConference());
            getConference();
            new FileDownloader(LoginScannerActivity.this);
            String[] loginQueryParts = loginQuery.split("=");
            String[] userQueryParts = userParams.split("=");

            // The form carries the query pair and then the app's event and client ids.
            FormBody.Builder requestBuilder = new FormBody.Builder()
                    .add(loginQueryParts[0], loginQueryParts[1])
                    .add("eventID", getAppInfo().getEventID())
                    .add("clientID", getAppInfo().getClientID());

            // The user field is added only when userParams holds exactly one name and one value.
            if (userQueryParts.length == 2) {
                requestBuilder.add(userQueryParts[0], userQueryParts[1]);
            }

            FormBody request = requestBuilder.build();

            try {
                // Any exception from the post becomes the generic connection message; the parser
                // passed in is what the checks below read.
                FileDownloader.postForm(getAppInfo().getLaunchpadUrl(), request, parser);
            } catch (Exception e) {
                e.printStackTrace();
                message = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
                return message;
            }

            // The order matters: missing details are reported as a connection error before the
            // parser's own message is looked at, so success needs details present and no error
            // message.
            if (parser.getDetails() == null) {
                message = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
            } else if (parser.getErrorMessage() != null) {
                message = parser.getErrorMessage();
            } else {
                EventScribeApplication.setAccountDetails(parser.getDetails());
                AppInfo appInfo = getAppInfo();
                appInfo.setLoggedIn(true);
                UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());
                // A database failure goes to handleDatabaseError, but the login still proceeds to
                // the janus step and returns success.
                try {
                    databaseHelper.getDao(AppInfo.class)
                            .update(appInfo);
                } catch (SQLException e) {
                    handleDatabaseError();
                }

                /*
                 * Record the janus event id for this app's event.
                 */

                JanusEventIdRepository repository =
                        new JanusEventIdRepository(getApplicationContext());
                JanusAppDao dao =
                        new com.velnevio.mydefaultpname.janus.apps.JanusAppDao(getApplicationContext());
                // This looks up the first janus app whose appEventID equals this app's event id. A
                // record holding its event id and the current time in milliseconds as text is
                // inserted only when one is found.
                QueryOptions options = new QueryOptions();
                options.setOption("appEventID", appInfo.getEventID());
                JanusAppData data = dao.findFirst(options);
                JanusEventRecord rec = new JanusEventRecord();
                if (data != null) {
                    rec.setJanusEventId(data.getEventId());
                    rec.setLastUpdatedTime("" + System.currentTimeMillis());
                    repository.insert(rec);
                }
            }
            return message;
        }

    }
}
