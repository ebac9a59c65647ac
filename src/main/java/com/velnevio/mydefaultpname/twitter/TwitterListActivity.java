/*
 * Shows a live list of tweets that match a hashtag taken from the launching intent, and adds a
 * menu action that opens a tweet composer prefilled with that hashtag. onCreate builds a search
 * timeline for the hashtag, wraps it in a list adapter and binds the adapter to the layout's list
 * view. The action bar is titled with the same hashtag.
 */
package com.velnevio.mydefaultpname.twitter;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

public class TwitterListActivity extends BaseActivity {

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(21, getConferenceData());
        actionBar.setTitle(hashtag);
    }

    private String hashtag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is already set if the base class calls
        // setupActionBar, which uses it as the title, during its own onCreate.
        hashtag = getIntent().getStringExtra("hashtag");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_timeline);

        final SearchTimeline searchTimeline = new SearchTimeline.Builder()
                .query(hashtag)
                .maxItemsPerRequest(100)
                .build();

        final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this)
                .setTimeline(searchTimeline)
                .build();

        final ListView listView = (ListView) findViewById(android.R.id.list);
        // The list shows this view whenever the adapter holds no tweets.
        listView.setEmptyView((TextView) findViewById(android.R.id.empty));
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.tweet) {
            new TweetComposer.Builder(this)
                    .text(hashtag + " ")
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
