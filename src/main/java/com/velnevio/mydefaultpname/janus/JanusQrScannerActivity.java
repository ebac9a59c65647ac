package com.velnevio.mydefaultpname.janus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.container.ContainerKey;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.login.LoginMarker;
import com.velnevio.mydefaultpname.login.LoginService;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Handles two QR payloads. An "appuser=" code logs a user in and closes the scanner. An "afp="
 * code loads an event and waits for bus events.
 */
public class JanusQrScannerActivity extends BaseInjectedActivity implements ZXingScannerView.ResultHandler {

    /**
     * These static fields outlive any one instance and keep the values from the last accepted
     * scan.
     */
    static String appUserId;
    static String eventId;
    static String clientId;
    @Inject
    JanusAppDao appDataRepository;
    @BindView(R.id.scanner_view)
    ZXingScannerView mScannerView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.status_view)
    TextView statusView;
    ProgressDialog progressDialog = null;
    /**
     * A flag that indicates we are scanning for an AfP code.
     */
    boolean isAfpFlow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resetState();
        super.onCreate(savedInstanceState);
        // Only QR codes are decoded. Other barcode formats are ignored.
        mScannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));
        String title = getIntent().getStringExtra("titleExtra");
        if (title != null) {
            statusView.setText(title);
        }
        // Setup the logo. If the screen is small then disable the logo in landscape mode
        if (ScreenUtils.isLandscape(this) && ScreenUtils.isSmallScreen(this)) {
            logo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        resetState();
        super.onResume();
        // The handler is set before the camera starts and cleared in onPause after it stops, so no
        // result arrives while paused.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        // Dismissing the dialog does not stop a load that was already started.
        mScannerView.setResultHandler((ZXingScannerView.ResultHandler) null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void handleResult(Result result) {
        final String code = result.getText();
        // Resets the afp flag in case it is set
        isAfpFlow = false;
        // Scanning flow for app code
        QueryOptions qo = new QueryOptions();
        // "appuser=" is checked first, so a code that contains both markers takes this path. The
        // payload is everything after the last marker: "...appuser=XYZ" gives "XYZ", because 8 is
        // the marker's length.
        if (code.contains("appuser=")) {
            String decodedText = AppUtils.decodeBase64(code.substring(code.lastIndexOf("appuser=") + 8));
            // Checks to make sure the code is formatted correctly
            String[] info = decodedText.split("\\|");
            // Exactly six pipe-separated fields are required. split drops trailing empty strings,
            // so a payload ending in empty fields fails this check. Fields 0, 1 and 4 are used.
            if (info.length == 6) {
                appUserId = info[0];
                qo.setOption("appEventID", info[1]);
                // Get app data row
                JanusAppData app = appDataRepository.findFirst(qo);
                // Ensures the app exists and the appuser value is correct, and checks eventkeys
                if (app != null && !appUserId.isEmpty() && (!app.isHidden() || info[4].equals(app.getEventKey()))) {
                    // Retrieve the event and client IDs from the app data
                    eventId = app.getEventId();
                    clientId = app.getClientId();
                    // Log user in
                    startService(LoginService.newIntent(getApplicationContext(), appUserId, eventId, clientId));
                    // Success closes the scanner at once and skips the fallback toast.
                    finish();
                    return;
                }
            }
        } else if (code.contains("afp=")) {
            // Scanning flow for AfP code
            String decodedText = AppUtils.decodeBase64(code.substring(code.lastIndexOf("afp=") + 4));
            String[] info = decodedText.split("\\|");
            // Exactly three fields are required. Fields 0 and 1 both narrow the lookup, so the
            // event key must match too.
            if (info.length == 3) {
                isAfpFlow = true;
                qo.setOption("appEventID", info[0]);
                qo.setOption("eventKey", info[1]);
                // Get app data row
                JanusAppData app = appDataRepository.findFirst(qo);
                if (app != null) {
                    // The scanner stays open behind the dialog. The outcome arrives as
                    // ContainerKey or ContainerNavigator events.
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
                    // Retrieve the event and client IDs from the app data
                    eventId = app.getEventId();
                    clientId = app.getClientId();
                    // Load event
                    startService(ContainerService.createIntent(getApplicationContext(), eventId, true));
                    // Returning here skips the fallback toast and finish.
                    return;
                }
            }
        }
        // Reached for any unrecognised format, wrong field count or missing app.
        ToastUtil.showToast(this, getString(R.string.qr_scan_unknown));
        finish();
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(final ContainerNavigator navigator) {
        // Removed on receipt so the sticky event is not delivered again when the subscriber
        // registers again.
        eventBus.removeStickyEvent(navigator);

        runOnUiThread(new JanusQrScanTask(this, navigator));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(final LoginMarker marker) {
        eventBus.removeStickyEvent(marker);

        runOnUiThread(new JanusQrResetTask(this));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(final ContainerKey key) {
        eventBus.removeStickyEvent(key);

        runOnUiThread(new JanusQrSuccessTask(this, key));
    }

    /**
     * Dismisses the activity's progress dialog if it is showing.
     */
    static void dismissProgressDialog(JanusQrScannerActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Starts the event screen and closes the scanner.
     */
    static void openEvent(JanusQrScannerActivity activity) {
        NavigationIntents.getInstance();
        // The event screen is started before finishing, so the scanner does not stay on the back
        // stack.
        activity.startActivity(NavigationIntents.createBannerIntent(activity));
        activity.finish();
    }

    /**
     * Shows a toast with the given message on the given activity.
     */
    static void showMessage(JanusQrScannerActivity activity, String message) {
        ToastUtil.showToast(activity, message);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.janus_qrscan;
    }

}
