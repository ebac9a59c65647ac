package com.velnevio.mydefaultpname.janus;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.container.ContainerKey;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.events.NoInternetEvent;
import com.velnevio.mydefaultpname.events.ThemeEvent;
import com.velnevio.mydefaultpname.janus.apps.JanusAppSearchFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.EventUnlockedMessage;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.menu.AccessRule;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.network.NetworkBroadcastReceiver;
import com.velnevio.mydefaultpname.permissions.JanusScannerRequest;
import com.velnevio.mydefaultpname.service.CheckInternetService;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.WindowUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Hosts the Janus sections as fragments in root_layout, switched by the secondary menu. It also
 * shows a progress dialog while a container load started through ContainerService is pending, and
 * handles the load results posted on the event bus.
 */
public class JanusLoadActivity extends BaseInjectedActivity implements AccessRule {

    /** The string name for the Find Events fragment. */
    public static final String TAG_FIND_EVENTS_FRAG = "100";
    /** The string name for the Latest Events fragment. */
    public static final String TAG_LATEST_EVENTS_FRAG = "101";
    /** The string name for the My Events fragment. */
    static final String TAG_MY_EVENTS_FRAG = "102";
    /** The string name for the Settings fragment. **/
    static final String TAG_SETTINGS_FRAG = "104";
    /** The string name for the Find Products fragment. **/
    static final String TAG_FIND_PRODUCTS_FRAG = "105";
    /** The Janus data context. **/
    @Inject
    JanusDataManager repository;
    /** The parsed JSON. */
    JanusJson janusJson;
    @BindView(R.id.root_layout)
    View rootView;
    @BindView(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout;
    @BindView(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout;
    @BindView(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private boolean progressShowing;
    private String currentFragmentTag = TAG_FIND_EVENTS_FRAG;
    /** The tabbed menu at the bottom of the Janus screen. */
    private SecondaryMenuView secondaryMenu;
    private ProgressDialog progressDialog;
    /** The custom strings for the Janus activity. */
    private JanusLabel label;
    /** The network receiver for showing a Toast when the network status changes. */
    private BroadcastReceiver networkReceiver;

    /**
     * Instantiates an intent to start the Janus load activity.
     * @param ctx the package context for this application
     * @return an intent to start the Janus load activity.
     */
    public static Intent newIntent(Context ctx) {
        return new Intent(ctx, JanusLoadActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String dataString = getIntent().getDataString();
        if (dataString != null && "-1".equals("YOUR_CLIENT_ID")) {
            String eventID = dataString.substring(dataString.lastIndexOf("=") + 1);
            if (eventID.matches("[0-9]+")) {
                Intent pushIntent = ContainerService.createIntent(this, eventID);
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startService(pushIntent);
                showProgressDialog();
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorEvent(getString(R.string.invalid_eventID, eventID)));
            }
        }
        super.onCreate(savedInstanceState);

        janusJson = repository.loadJanusJson();
        label = janusJson.getLabelForLanguage(Locale.getDefault().getLanguage());
        networkReceiver = new NetworkBroadcastReceiver();

        WindowUtils.applyStatusBarColor(this, janusJson.getNavigationForegroundColor(), janusJson.getNavigationBackgroundColor());
        // Initialize widgets
        setSupportActionBar(toolbar);
        rootView.setBackground(new ColorDrawable(janusJson.getBackgroundColor()));
        // This resets any earlier value before the saved state, if present, overrides it.
        currentFragmentTag = TAG_FIND_EVENTS_FRAG;
        if (savedInstanceState != null) {
            progressShowing = savedInstanceState.getBoolean("isProgressShowingExtra");
            currentFragmentTag = savedInstanceState.getString("currentFragmentExtra", TAG_FIND_EVENTS_FRAG);
        } else if (getIntent().getStringExtra("eventIdToLoadExtra") != null) {
            startService(ContainerService.createIntent(this, getIntent().getStringExtra("eventIdToLoadExtra")));
            progressShowing = true;
        }
        if (progressShowing) {
            showProgressDialog();
        }
        startService(CheckInternetService.createIntent(getApplicationContext()));
        // Show the appropriate fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first fragment replaces the container without a back-stack entry, so it becomes the
        // base screen. Later sections come from showFragment, which does add entries, so Back
        // returns to the previous section.
        transaction.replace(R.id.root_layout, createFragment(currentFragmentTag));
        transaction.commit();
        // If we have a loaded event ID saved to the app, load it
        String loadedEventId = UserPrefs.getString("loadedEventID");
        // A null or empty preference, or the value "-1", means no event is stored, and nothing is
        // loaded.
        if (TextChecks.isNotEmptyText((CharSequence) loadedEventId) && !loadedEventId.equals("-1")) {
            Intent intent = ContainerService.createIntent(this, loadedEventId);
            showProgressDialog();
            startService(intent);
        }
    }

    /**
     * Makes the selected menu item highlighted to show which section of Janus is currently being
     * viewed.
     * @param menuItem the name of the menu item to highlight.
     */
    public final void selectSecondaryMenuItem(int menuItem) {
        secondaryMenu.clearHighlights();
        secondaryMenu.highlightButton(menuItem);
    }

    /**
     * Shows the Janus progress dialog.
     */
    public final void showProgressDialog() {
        // Any dialog already showing is dismissed first, so repeated calls leave only one visible.
        // This also resets progressShowing to false.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The secondary menu is rebuilt on every resume, so highlights set before a pause are not
        // kept.
        MenuItem2.Builder buttonFactory = new MenuItem2.Builder(this).setAccessRule(this);
        // Setup the secondary menu view
        secondaryMenu = new SecondaryMenuView.Builder()
                .setActivity(this)
                .setImageLoader(imageLoader)
                .setJsonString(janusJson.getSecondaryMenuJson())
                .setBarImageView(secondaryMenuBackground)
                .setBarLayout(secondaryMenuLayout)
                .setButtonContainer(secondaryMenuIconLayout)
                .setHighlightColor(janusJson.getMenuButtonBackgroundColor())
                .setHighlightTextColor(janusJson.getMenuButtonForegroundColor())
                .setMenuItemBuilder(buttonFactory)
                .build();
        secondaryMenu.show();
        // Highlight the first button in the menu to show which section is visible
        secondaryMenu.highlightButton(0);
        // Label the third menu button with the Latest Events label
        if (!"-1".equals("YOUR_CLIENT_ID")) {
            LinearLayout latestEvents = (LinearLayout) secondaryMenuIconLayout.getChildAt(2);
            TextView latest = (TextView) latestEvents.getChildAt(1);
            latest.setText(label.getLatestEventsMenuLabel());
        }
        // Registration is repeated on every resume and balanced by the unregister call in onPause.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // dismissProgressDialog() always clears progressShowing, so the dialog's visibility is
        // read first and written back afterwards; that way onSaveInstanceState still records an
        // in-progress load and onCreate can show the dialog again.
        boolean wasShowing = progressDialog != null && progressDialog.isShowing();
        dismissProgressDialog();
        progressShowing = wasShowing;
        super.onPause();
        // The receiver is registered in onResume and unregistered here, one pair per resume; any
        // exception, such as one for a receiver that was never registered, is swallowed.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignore) {
            // Handle exception if receiver is not registered
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Restart with the new intent.
        finish();
        // The new intent arrives at a fresh instance through onCreate. The current fragment and
        // progress state are not passed to it.
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentFragmentExtra", currentFragmentTag);
        // The flag is written only when true; a missing key reads back as false in onCreate and
        // onRestoreInstanceState.
        if (progressShowing || (progressDialog != null && progressDialog.isShowing())) {
            outState.putBoolean("isProgressShowingExtra", true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        progressShowing = inState.getBoolean("isProgressShowingExtra", false);
        currentFragmentTag = inState.getString("currentFragmentExtra", TAG_FIND_EVENTS_FRAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new ToolbarMenuBuilder("", R.menu.janus, janusJson.getNavigationForegroundColor(), janusJson.getNavigationBackgroundColor())
                .configure(toolbar, menu, getMenuInflater());
        setToolbarTitle(getEventTitle());
        return true;
    }

    /**
     * Returns the title of the activity. Defaults to the app name string if the container name is "".
     * @return the title of the Janus activity.
     */
    final String getEventTitle() {
        JanusLabel labels = janusJson.getLabelForLanguage(Locale.getDefault().getLanguage());
        // A null or empty container name falls back to the app-name string.
        if (TextChecks.isNotEmptyText((CharSequence) labels.getContainerName())) {
            return labels.getContainerName();
        }
        return getString(R.string.eventscribe);
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(ContainerKey key) {
        // The sticky event is removed before the UI work is queued, so re-registering with the bus
        // on a later start does not deliver the same key and repeat the load.
        eventBus.removeStickyEvent(key);
        // EventBus calls this subscriber on the posting thread by default, so all UI work is
        // handed to the main thread.
        runOnUiThread(new JanusLoadSuccessTask(this, key));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(ErrorEvent error) {
        // Unlike the other subscribers, this one leaves the event on the bus.
        runOnUiThread(new JanusLoadHideTask(this));
    }

    /**
     * Dismisses the progress dialog if it is displaying currently.
     */
    final void dismissProgressDialog() {
        progressShowing = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(ContainerNavigator navigator) {
        eventBus.removeStickyEvent(navigator);
        runOnUiThread(new JanusLoadFinishTask(this, navigator));
    }

    /**
     * Swaps out the current fragment for another one.
     * @param target the fragment to show
     */
    public final void showFragment(Fragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.root_layout, target);
        transaction.addToBackStack("Backstack");
        transaction.commit();
    }

    /**
     * Shows the fragment for the given tag.
     */
    @Override
    public final void onMenuAction(String fragmentTag) {
        secondaryMenu.clearHighlights();
        currentFragmentTag = fragmentTag;
        showFragment(createFragment(fragmentTag));
    }

    /**
     * Any tag not listed, including Find Events, falls through to the default
     * JanusFindEventsFragment. A null tag throws NullPointerException from the string switch.
     */
    private static Fragment createFragment(String fragmentTag) {
        switch (fragmentTag) {
            case JanusLoadActivity.TAG_FIND_EVENTS_FRAG:
            default:
                return new JanusFindEventsFragment();
            case JanusLoadActivity.TAG_LATEST_EVENTS_FRAG:
                // Latest Events and Find Products share JanusAppSearchFragment and differ only in
                // the boolean passed to newInstance.
                return JanusAppSearchFragment.newInstance(true);
            case JanusLoadActivity.TAG_MY_EVENTS_FRAG:
                return JanusMyAppsSearchFragment.newInstance();
            case JanusLoadActivity.TAG_FIND_PRODUCTS_FRAG:
                return JanusAppSearchFragment.newInstance(false);
            case JanusLoadActivity.TAG_SETTINGS_FRAG:
                return new JanusSettingsFragment();
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(ThemeEvent event) {
        eventBus.removeStickyEvent(event);
        runOnUiThread(new JanusLoadThemeTask(this));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(NoInternetEvent event) {
        eventBus.removeStickyEvent(event);
        runOnUiThread(new JanusNoInternetTask(this));
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(EventUnlockedMessage message) {
        eventBus.removeStickyEvent(message);
        runOnUiThread(new JanusLoadRetryTask(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.qr) {
            if (DeviceFeatures.hasCamera()) {
                JanusScannerRequest request = new JanusScannerRequest(this);
                request.request();
            } else {
                ToastUtil.showToast(this, getString(R.string.camera_required));
            }
        }
        // Every item is reported as handled, including ids other than the scanner button.
        return true;
    }

    /**
     * Sets the toolbar title of the activity.
     * @param title the title to set
     */
    public final void setToolbarTitle(String title) {
        TextView tex = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tex.setText(title);
    }

    /**
     * Shows a toast with the given message on the given activity.
     */
    static void showMessage(JanusLoadActivity activity, String message) {
        ToastUtil.showToast(activity, message);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.janus;
    }

}
