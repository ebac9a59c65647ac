/*
 * Handles the tap with Navigator.openTaskSearch, the same call the main footer's tasks icon makes,
 * so both icons lead to the same screen.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Submenu footer icon that opens the tasks (scavenger hunt).
 */
final class SubmenuTasksClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SubmenuTasksClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openTaskSearch(this.activity);
    }
}
