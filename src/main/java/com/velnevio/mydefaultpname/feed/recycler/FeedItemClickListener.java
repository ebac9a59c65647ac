/*
 * Item click listener that keeps, in its config field, a reference to the FeedAdapterConfig that
 * created it.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.AdapterView;

final class FeedItemClickListener implements AdapterView.OnItemClickListener {

    final FeedAdapterConfig config;

    FeedItemClickListener(FeedAdapterConfig adapterConfig) {
        this.config = adapterConfig;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {


    }

}
