/*
 * Positive-button listener for BaseInjectedActivity's camera-disabled dialog, holding the activity
 * passed at construction.
 */
package com.velnevio.mydefaultpname.base;

import android.content.DialogInterface;

final class YesClickListener implements DialogInterface.OnClickListener {

    final BaseInjectedActivity activity;

    YesClickListener(BaseInjectedActivity baseInjectedActivity) {
        activity = baseInjectedActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
