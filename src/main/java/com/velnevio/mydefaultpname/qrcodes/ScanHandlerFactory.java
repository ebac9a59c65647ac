/*
 * This picks a scan handler by testing the scanned text against fixed markers in a set order, and
 * the first match wins. A text containing both "boothid" and "appuser=" therefore goes to the
 * booth handler. Blank text gets a handler that does nothing, and anything unmatched falls to the
 * default handler.
 */
package com.velnevio.mydefaultpname.qrcodes;

import com.velnevio.mydefaultpname.appusers.AppUserQrHandler;
import com.velnevio.mydefaultpname.booths.BoothScanHandler;
import com.velnevio.mydefaultpname.hermes.HermesScanHandler;
import com.velnevio.mydefaultpname.presenters.PresenterQrHandler;
import com.velnevio.mydefaultpname.tasks.TaskQrCodeHandler;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Provides the correct handler for scan results based on the contents of the
 * scan data.
 *
 */
public final class ScanHandlerFactory {
    public static ScanHandler createHandler(String scanResult) {
        if (TextChecks.isBlank(scanResult)) {
            return new NoOpScanHandler();
        } else if (scanResult.startsWith("taskid")) {
            return new TaskQrCodeHandler();
        } else if (scanResult.toLowerCase().contains("boothid")) {
            return new BoothScanHandler();
        } else if (scanResult.contains("appuser=")) {
            return new AppUserQrHandler();
        } else if (scanResult.contains("HID=")) {
            return new PresenterQrHandler();
        } else if (scanResult.contains("hermes=")) {
            return new HermesScanHandler();
        } else {
            return new DefaultScanHandler();
        }
    }
}
