/*
 * Handler for which every message, whatever its content, makes the map WebView run the page's
 * setFinalCoords JavaScript function.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Handler;
import android.os.Message;

final class MapHandler extends Handler {
    final ExhibitorMapFragment fragment;

    MapHandler(ExhibitorMapFragment mapFragment) {
        fragment = mapFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.mapView.loadUrl("javascript:setFinalCoords()");
    }
}
