/*
 * This shows a camera scanner limited to QR codes, passes the first result to a handler and
 * closes. The camera runs and results are accepted only between onResume and onPause. A non-empty
 * "presenterId" extra sends every scan to a presenter handler built from that id; otherwise the
 * factory picks a handler from the scanned text. Leaving with back posts a cancel event on the
 * default event bus.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.events.ScanCancelledEvent;
import com.velnevio.mydefaultpname.hermes.HermesPresenter;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements a QR scanner that passes the scanned code to a matching scan handler.
 *
 */
public class SimpleScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.qrscan);
        scannerView = (ZXingScannerView) findViewById(R.id.scanner_view);
        // only scan QR codes
        scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));
        Intent i = getIntent();
        String title = i.getStringExtra("titleExtra");
        // The status text is replaced only when the caller supplied a title; otherwise the
        // layout's own text stays.
        if (title != null) {
            TextView status = (TextView) findViewById(R.id.status_view);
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
    public void onBackPressed() {
        // This is posted after super so listeners learn that no result will come; a scan that ends
        // through finish() posts no such event.
        super.onBackPressed();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScanCancelledEvent());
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
        String resultData = rawResult.getText();
        String hermesId = getIntent().getStringExtra("presenterId");
        // The presenter extra takes priority over the scanned content, so the factory is never
        // consulted when it is set.
        ScanHandler handler =
                TextChecks.isNotEmptyText(hermesId) ?
                        new HermesPresenter(hermesId) : ScanHandlerFactory.createHandler(resultData);
        // The handler gets this activity as its context, and finish() follows at once, so each
        // activity instance acts on exactly one scan.
        handler.handle(this, rawResult.getText(), getConference());
        finish();
    }

    @Override
    @Subscribe(priority = 1)
    public void onEvent(ScanResultEvent event) {
    }
}
