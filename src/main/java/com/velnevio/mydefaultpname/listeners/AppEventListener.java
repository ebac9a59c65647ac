/*
 * Tracks the foreground activity through the application's lifecycle callbacks and turns EventBus
 * events into UI on it. Each @Subscribe handler posts a runnable to that activity's UI thread:
 * ErrorEvent starts a popup activity, StringPair an alert dialog, StringHolder a toast,
 * InsufficientAccessEvent a custom toast activity and AccountTokenPair an access dialog. The
 * runnables read currentActivity again when they run, because it can change or become null between
 * posting and running.
 */
package com.velnevio.mydefaultpname.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velnevio.mydefaultpname.account.AccountTokenPair;
import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.bus.StringPair;
import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AppEventListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Package-private so the runnables in this package can read it; it is null while no tracked
     * activity is alive.
     */
    Activity currentActivity;

    public AppEventListener() {
        // Registering in the constructor means events are delivered as soon as an instance exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation and resume update this field, and destruction clears it, so after a back
        // navigation it points at the activity that came back to the front.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying a background activity leaves the reference to the foreground one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Subscribe
    public void onEvent(ErrorEvent error) {
        // Events that arrive while no activity is tracked are dropped, not queued.
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new PopupStartRunnable(this, error));
        }
    }

    @Subscribe
    public void onEvent(StringPair stringPair) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new AlertDialogRunnable(this, stringPair));
        }
    }

    @Subscribe
    public void onEvent(StringHolder message) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new ToastRunnable(this, message));
        }
    }

    @Subscribe
    public void onEvent(InsufficientAccessEvent event) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new IosToastRunnable(this, event));
        }
    }

    @Subscribe
    public void onEvent(AccountTokenPair pair) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new AccessDialogRunnable(this, pair));
        }
    }
}
