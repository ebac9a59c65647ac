/*
 * Base activity that sets its content layout, binds views and registers itself on the injected
 * EventBus in onCreate, unregistering in onDestroy. Permission requests go through
 * requestPermissions, which stores one PermissionAction; onRequestPermissionsResult routes the
 * system's answer back to that action by matching its type against the request code.
 * Memory-pressure callbacks empty the ImageCache memory cache, and subscriber exceptions posted on
 * the bus are reported to Crashlytics.
 */
package com.velnevio.mydefaultpname.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.permissions.NoOpAction;
import com.velnevio.mydefaultpname.permissions.PermissionAction;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

public abstract class BaseInjectedActivity extends DaggerAppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Inject
    protected ImageManager imageLoader;

    @Inject
    protected EventBus eventBus;

    protected abstract int getContentLayoutId();

    public final String tag = this.getClass().getSimpleName();

    /**
     * Single slot for the pending permission action; each requestPermissions call replaces it, and
     * NoOpAction keeps it non-null before any request.
     */
    private PermissionAction permissionHandler = new NoOpAction();

    @Override
    public void onCreate(Bundle inState) {
        // super.onCreate comes first because DaggerAppCompatActivity injects imageLoader and
        // eventBus there, and eventBus is used below.
        super.onCreate(inState);
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        // Registration works for every subclass because onEvent below gives each one a @Subscribe
        // method; onDestroy undoes it.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        getSupportActionBar();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(SubscriberExceptionEvent event) {

        // EventBus posts SubscriberExceptionEvent when another subscriber's handler throws; the
        // throwable is reported, not rethrown.
        Crashlytics.logException(event.throwable);

    }

    // -- Popup helpers --------------------------------------------------------------------------------------------------------------------
    public final void startPopup(String theId) {
        Intent i = PopupActivity.createIntent(this, theId);
        startActivity(i);
    }

    public final void showCameraDisabledDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.camera_disabled_title));
        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.camera_disabled_body));
        // Not cancelable, so back press or an outside touch cannot dismiss it; the user must press
        // one of the two buttons.
        alertDialog.setCancelable(false);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.yes), new YesClickListener(this));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.no), new NoClickListener(this));
        alertDialog.setIcon(android.R.drawable.ic_menu_camera);

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] granted) {
        // Only a request code equal to the stored action's type is handled here; every other code
        // goes to the superclass.
        if (requestCode == permissionHandler.getType()) {
            if (PermissionUtils.allGranted(granted)) {
                permissionHandler.onGranted();
            } else {
                permissionHandler.onDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, granted);
        }
    }

    public final void requestPermissions(String[] permissions, PermissionAction action) {
        // Stored before the check so onRequestPermissionsResult can find the action when the
        // system answers later.
        this.permissionHandler = action;
        boolean allowed = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allowed = false;
                break;
            }
        }
        // If every permission is already held, including an empty array that leaves allowed true,
        // onGranted runs at once with no prompt; otherwise all listed permissions are requested
        // with the action's type as request code.
        if (allowed) {
            permissionHandler.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, permissionHandler.getType());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the two running-low levels clear the cache; any other level, such as
        // TRIM_MEMORY_UI_HIDDEN, leaves it intact.
        if ((level == TRIM_MEMORY_RUNNING_CRITICAL) || (level == TRIM_MEMORY_RUNNING_LOW)) {
            ImageCache.clearMemoryCache();
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        ImageCache.clearMemoryCache();
        super.onLowMemory();
    }

    protected static void resetState() {
        // Stores "-1" for both loaded ids and drops the application's cached info; static, so no
        // instance is needed.
        UserPrefs.saveLoadedIds("-1", "-1");
        EventScribeApplication.clearCachedInfo();
    }
}
