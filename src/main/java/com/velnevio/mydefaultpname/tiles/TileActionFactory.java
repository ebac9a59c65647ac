package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Makes the click listener of a tile from its widget.
 */
public interface TileActionFactory {

    /**
     * The returned listener is set on the tile's view as its click listener.
     */
    View.OnClickListener createClickListener(HomeScreenWidget widget);
}
