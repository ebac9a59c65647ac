package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;

/**
 * Performs the action identified by a home screen action code.
 */
public interface TileAction {

    /**
     * Codes with no matching action are expected to be ignored rather than rejected.
     */
    void handleAction(Activity activity, int action);

}
