package com.velnevio.mydefaultpname.glance;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Scrolls the glance view to the day tapped in the date chooser.
 */
final class DateSelectionListener implements AdapterView.OnItemClickListener {
    final GlanceActivity activity;
    final List<String> dates;

    /**
     * @param activity glance activity
     * @param dates    the day labels, in the order the date chooser shows them
     */
    DateSelectionListener(final GlanceActivity activity, final List<String> dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position indexes dates directly, so the list must match the chooser's rows one to one. A
        // shorter list throws.
        activity.glanceView.scrollToDay(dates.get(position));
    }
}
