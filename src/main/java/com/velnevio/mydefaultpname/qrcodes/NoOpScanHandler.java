package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * An implementation of ScanHandler that simply does nothing when a
 * successful scan occurs.
 *
 */
public final class NoOpScanHandler implements ScanHandler {
    /**
     * ScanHandlerFactory picks this for blank scan text, so the scanner just closes.
     */
    @Override
    public final void handle(Context c, String contents, ConferenceData conference) {
    }
}
