/*
 * Reacts when a radio button in the group is checked. It stores the button's tag as the activity's
 * date filter, starts a feed download for that filter, clears the filter text and reapplies the
 * filter.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.feed.FeedDownloadService;

final class FeedSourceChangeListener implements RadioGroup.OnCheckedChangeListener {

    final FeedSearchActivity activity;

    FeedSourceChangeListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        View button = radioGroup.findViewById(checkedId);
        // Set before the intent is built, so the download uses the new value. Every button in the
        // group needs a String tag.
        activity.dateFilterValue = (String) button.getTag();

        activity.startService(FeedDownloadService.createIntent(activity.getApplicationContext(),
                activity.getConferenceData().getEventID(),
                activity.channelName,
                activity.dateFilterValue));

        activity.clearFilterText();
        activity.applyFilter(activity.filterSequence);
    }
}
