/*
 * Handles the tap by passing the home activity to Navigator.openTaskSearch; the submenu's tasks
 * icon makes the same call.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Footer icon that opens the tasks (scavenger hunt).
 */
final class TasksClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TasksClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openTaskSearch(this.activity);
    }
}
