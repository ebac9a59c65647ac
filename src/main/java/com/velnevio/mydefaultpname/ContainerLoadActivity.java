/*
 * Container splash: it shows a bundled image and starts two download services. A JanusEventMessage
 * posts a ContainerLoadRunnable to the UI thread. loadContainer runs at most once per activity: it
 * makes sure a settings record exists, then opens the Janus load screen if the stored JSON loads,
 * or shows a connection message if it does not, and finishes either way. A ContainerNavigator
 * event opens its own target and finishes.
 */
package com.velnevio.mydefaultpname;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.janus.CountryStatesDownloadService;
import com.velnevio.mydefaultpname.janus.EventListCache;
import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.janus.JanusEventMessage;
import com.velnevio.mydefaultpname.janus.JanusLabelRepository;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Double splash screen that loads up the container data, only allowed to load once
 */

public class ContainerLoadActivity extends BaseActivity {

    private ImageView splashView = null;
    /**
     * Read and written only inside the synchronized loadContainer, which lets the first call
     * through and turns back every later one.
     */
    volatile boolean loadStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // make fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        splashView = findViewById(R.id.splash);
        splashView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.container_splash));

        startService(JanusDownloadService.newIntent(this));

        startService(CountryStatesDownloadService.newIntent(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final synchronized void loadContainer() {
        if (loadStarted) {
            return;
        } else {
            loadStarted = true;
        }

        SettingsInfo settingsInfo;
        try {
            // An IndexOutOfBoundsException while loading is treated the same as having no stored
            // settings.
            settingsInfo = AppUtils.loadSettingsInfo(this);
        } catch (IndexOutOfBoundsException e) {
            settingsInfo = null;
        }

        SettingsInfoDao settingsInfoDao = new SettingsInfoDao(this);
        // With no stored settings, a fresh default SettingsInfo is saved with create2 and then
        // published to the application.
        if (settingsInfo == null) {
            settingsInfo = new SettingsInfo();
            settingsInfoDao.create2(settingsInfo);
        }
        EventScribeApplication.setSettingsInfo(settingsInfo);

        EventListCache cache = new EventListCache(getApplicationContext());
        JanusLabelRepository label = new JanusLabelRepository(getApplicationContext());
        JanusDataManager man = new JanusDataManager(cache, label);

        // A non-null result opens the Janus load screen; a null result shows the check-internet
        // message. Both paths finish the activity.
        if (man.loadJanusJson() != null) {
            Navigator.openJanusLoad(this);
            finish();
        } else {
            ToastUtil.showToast(this,  getString(R.string.check_internet));
            finish();
        }
    }

    @Subscribe
    public void onEvent(JanusEventMessage message) {
        // The sticky event is removed so later sticky subscribers do not receive it again.
        EventBus.getDefault().removeStickyEvent(message);
        runOnUiThread(new ContainerLoadRunnable(this));
    }

    /**
     * Priority 1 delivers this before subscribers at the default priority 0 on the same posting
     * thread.
     */
    @Subscribe(priority = 1)
    public void onEvent(ContainerNavigator event) {
        event.open(this, true);
        finish();
    }

    @Override
    protected final void setupActionBar() {}
}
