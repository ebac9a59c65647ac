/*
 * Shows a logout dialog that cannot be dismissed while data for one event is cleared. onCreate
 * registers with EventBus and starts the clean-up through Navigator once, keeping a flag across
 * recreation so a rotation does not start it again. When DataCleanedEvent arrives, the cached app
 * info is cleared and the container load screen opens. Back presses and outside touches are
 * ignored, so the user waits for the clean-up.
 */
package com.velnevio.mydefaultpname.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogoutPopupActivity extends Activity {

    private boolean alreadyStarted = false;

    public static Intent createIntent(Context ctx, String eventId) {
        Intent intent = new Intent(ctx, LogoutPopupActivity.class);
        intent.putExtra("eventId", eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        EventBus.getDefault().register(this);
        setContentView(R.layout.logout_dialog);

        // Restores the flag before the check below, so the clean-up starts only on first creation
        // and not after recreation. The key must match the one written in onSaveInstanceState.
        if(savedInstanceState != null) {
            alreadyStarted = savedInstanceState.getBoolean("alradyStarted");
        }

        if (!alreadyStarted) {
            alreadyStarted = true;
            Navigator.startCleanData(LogoutPopupActivity.this, getIntent().getStringExtra("eventId"));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("alradyStarted", alreadyStarted);
    }

    /**
     * Priority 10 makes EventBus deliver the event to this subscriber before lower-priority
     * subscribers in the same thread mode.
     */
    @Subscribe(priority = 10)
    public void onEvent(DataCleanedEvent event) {
        EventScribeApplication.clearCachedInfo();
        Navigator.openContainerLoad(this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
