package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.listeners.PasswordGuardClickListener;

/**
 * Guards each tile's click with the plan check: a widget with an access level that does not
 * include the account's level shows its access error instead of running, as the menu buttons do.
 */
public final class TileClickHandler implements TileActionFactory {

    /**
     * Compared with each widget's access level when the tile is tapped.
     */
    private final String accountAccessLevel;
    private final TileActionFactory delegate;

    public TileClickHandler(String accountAccessLevel, TileActionFactory delegate) {
        this.accountAccessLevel = accountAccessLevel;
        this.delegate = delegate;
    }

    @Override
    public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
        // The delegate's listener is created for every widget, whether or not the account's level
        // admits it. The guard wraps it and decides at tap time.
        return new PasswordGuardClickListener(accountAccessLevel, widget.getAccessLevel(),
                widget.getAccessLevelErrMsg(), delegate.createClickListener(widget));
    }
}
