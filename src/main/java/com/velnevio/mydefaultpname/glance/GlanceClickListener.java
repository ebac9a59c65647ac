/*
 * Routes event taps from the glance view to navigation: when the view reports a clicked event, the
 * stored activity and that event's id are handed to the navigator to open its presentation.
 */
package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * EventClickListener
 */
final class GlanceClickListener implements GlanceView.OnEventClickListener {
    final GlanceActivity activity;

    /**
     * Constructor
     *
     * @param activity glance activity
     */
    GlanceClickListener(final GlanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEventClick(final GlanceEvent event) {
        Navigator.openPresentation(activity, event.getId());
    }
}
