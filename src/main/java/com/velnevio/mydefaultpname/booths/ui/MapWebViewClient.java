/*
 * When the map page finishes loading, sets up views, marks the map loaded, applies settings and
 * passes in the map image file. It then sends any waiting booth coordinates or starts the refresh
 * timer. Zoom changes schedule a refresh when a refresh handler exists.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

final class MapWebViewClient
        extends WebViewClient {
    final ExhibitorMapFragment fragment;
    final File file;

    MapWebViewClient(ExhibitorMapFragment mapFragment, File mapFile) {
        fragment = mapFragment;
        file = mapFile;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.initViews();
        ExhibitorMapFragment.markMapLoaded(fragment);
        ExhibitorMapFragment.applyMapSettings(fragment);
        ExhibitorMapFragment.setMapImage(fragment, file);
        // Booths that arrived before the page loaded are sent now; if there are none, the refresh
        // timer starts instead.
        if (fragment.pendingBooths == null) {
            fragment.startRefreshTimer();
            return;
        }
        ExhibitorMapFragment.sendCoords(fragment, fragment.pendingBooths);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (fragment.refreshHandler != null) {
            fragment.refreshHandler.scheduleRefresh();
        }
    }
}
