package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;

/**
 * What a navigation drawer item does when it is tapped.
 */
public interface NavigationAction {

    /**
     * @param activity the activity hosting the navigation fragment
     */
    void perform(Activity activity);
}
