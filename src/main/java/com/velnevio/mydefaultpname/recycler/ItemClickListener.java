package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.AdapterView;

/**
 * Default row click listener of a {@link RecyclerAdapterBuilder}: rows do nothing when clicked
 * until the builder is given another listener.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    final RecyclerAdapterBuilder builder;

    ItemClickListener(RecyclerAdapterBuilder builder) {
        this.builder = builder;
    }

    /**
     * Empty body: a click still updates the adapter's current position, but nothing else happens.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {

    }

}
