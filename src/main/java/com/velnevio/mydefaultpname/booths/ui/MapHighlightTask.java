/*
 * Calls the map page's highlightBooth JavaScript with the event booth's ID joined into the call
 * unquoted, so the ID must read as a valid JavaScript expression.
 */
package com.velnevio.mydefaultpname.booths.ui;

final class MapHighlightTask implements Runnable {
    final ExhibitorMapFragment fragment;
    final BoothEvents.HighlightBoothEvent event;

    MapHighlightTask(ExhibitorMapFragment mapFragment, BoothEvents.HighlightBoothEvent highlightEvent) {
        fragment = mapFragment;
        event = highlightEvent;
    }

    @Override
    public final void run() {
        fragment.mapView.loadUrl("javascript:highlightBooth(" + event.getBooth()
                .getBoothID() + ");");
    }
}
