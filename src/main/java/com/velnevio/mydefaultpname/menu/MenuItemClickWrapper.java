/*
 * Records each tap with the TileEventTracker for its SecondaryMenuButton, then passes the same
 * view to the wrapped listener.
 */
package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.tiles.TileEventTracker;

public final class MenuItemClickWrapper implements View.OnClickListener {

    private final TileEventTracker actions;
    private SecondaryMenuButton button;
    private final View.OnClickListener delegate;

    public MenuItemClickWrapper(SecondaryMenuButton button, TileEventTracker actions, View.OnClickListener delegate) {
        this.button = button;
        this.actions = actions;
        this.delegate = delegate;
    }

    /**
     * Tracking runs before the delegate, so the tap is already recorded even if the delegate then
     * throws.
     */
    @Override
    public final void onClick(View view) {
        actions.trackTapped(button);
        delegate.onClick(view);
    }
}
