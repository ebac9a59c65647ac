/*
 * Shows a non-cancelable dialog on the UI thread for an account-token event that AppEventListener
 * posts, with the token's fourth part as the message. When the token's third part is valid, it
 * first marks the stored AppInfo for the event's ID as logged out and clears the application's
 * cached info. The OK button passes the same token to NavigateOnDismissListener, which repeats the
 * third-part check to decide whether to navigate.
 */
package com.velnevio.mydefaultpname.listeners;

import android.app.AlertDialog;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountToken;
import com.velnevio.mydefaultpname.account.AccountTokenPair;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;

final class AccessDialogRunnable implements Runnable {
    final AppEventListener owner;
    final AccountTokenPair event;

    AccessDialogRunnable(AppEventListener owner, AccountTokenPair accountTokenPair) {
        this.owner = owner;
        this.event = accountTokenPair;
    }

    @Override
    public void run() {
        // currentActivity is null once the activity that onEvent checked is destroyed.
        if (owner.currentActivity == null) {
            return;
        }
        AccountToken accountToken = event.getParts();
        String eventId = event.getValue();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.currentActivity);
        alertDialogBuilder.setMessage(accountToken.getFourthPart());

        // The logout happens while the dialog is built, before the user presses OK; if no AppInfo
        // matches the event ID, the update is skipped but the cache is still cleared.
        if (accountToken.hasValidThirdPart()) {
            QueryOptions queryOptions = new QueryOptions();
            queryOptions.setOption("eventID", eventId);
            AppInfoDao appInfoDao = new AppInfoDao(EventScribeApplication.getInstance());
            AppInfo appInfo = appInfoDao.findFirst(queryOptions);
            if (appInfo != null) {
                appInfo.setLoggedIn(false);
                appInfoDao.update(appInfo);
            }
            EventScribeApplication.clearCachedInfo();
        }

        alertDialogBuilder.setPositiveButton(owner.currentActivity.getString(R.string.button_ok),
                new NavigateOnDismissListener(owner, accountToken));
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // user must press OK and its listener always runs.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }
}
