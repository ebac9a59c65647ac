// Stand-in for com.twitter.sdk.android.tweetui.TweetTimelineListAdapter (Twitter's tweet-ui kit,
// which no registry here serves): a list adapter over a timeline. With no network access to
// Twitter it loads no tweets, so it holds no rows and the list shows its empty view.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class TweetTimelineListAdapter extends BaseAdapter {
    private final SearchTimeline timeline;

    TweetTimelineListAdapter(SearchTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        throw new IndexOutOfBoundsException("No tweet at " + position + " for " + timeline.query);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new IndexOutOfBoundsException("No tweet at " + position + " for " + timeline.query);
    }

    public static final class Builder {
        private final Context context;
        private SearchTimeline timeline;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTimeline(SearchTimeline timeline) {
            this.timeline = timeline;
            return this;
        }

        /**
         * The context goes unused here; the library builds each tweet's view with it.
         */
        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(timeline);
        }
    }
}
