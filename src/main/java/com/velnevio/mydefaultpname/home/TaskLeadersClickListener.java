/*
 * Handles the tap with Navigator.openTaskSearchWithFilter, not the plain task search the tasks
 * icons use, and passes the home activity as context.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Submenu footer icon that opens the task leaderboard.
 */
final class TaskLeadersClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TaskLeadersClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openTaskSearchWithFilter(this.activity);
    }
}
