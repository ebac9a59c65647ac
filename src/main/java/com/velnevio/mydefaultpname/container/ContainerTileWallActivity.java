/*
 * Shows one container's tile wall. It loads the stored container record that matches the event ID
 * in the launching intent, parses that record's grid JSON with Gson, and lets TileGridBuilder
 * paint the background and fill the table. If the record has no JSON, the JSON does not parse, or
 * it parses to null, the screen opens a fallback and finishes. Scroll position is saved and
 * restored when the activity is recreated. The action bar and banner are built from the same
 * record.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.actionbar.menus.ContainerSearchMenu;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.di.NetworkModule;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ContainerTileWallActivity extends BaseActivity {

    @BindView(R.id.brickwall)
    TableLayout brickwall;
    @BindView(R.id.full_view)
    View fullView;
    @BindView(R.id.brickwall_scroller)
    ScrollView scrollView;
	
	private TileGridBuilder tileWall = null;
    private ContainerInfo containerInfo = null;
    private ContainerDao containerDao = null;
    private boolean bucketMode = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        refreshSession();

        containerDao = new ContainerDao(this);

        QueryOptions options = new QueryOptions();
        // When the extra is missing or empty, no filter is set, so findFirst may return any stored
        // record.
        if (TextChecks.isNotEmptyText(getIntent().getStringExtra("containerEventIdExtra"))) {
            String eventId = getIntent().getStringExtra("containerEventIdExtra");
            options.setOption("containerEventId", eventId);
        }
        // Later code uses this record without checking it, both for the JSON and in
        // setupActionBar. So the screen relies on a matching record having been stored, for
        // example by ContainerSaveCallable.
        containerInfo = containerDao.findFirst(options);
        bucketMode = false;
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.container_tile_wall);
        getWindow().setBackgroundDrawable(null);

        Gson gson = NetworkModule.createGson();
        // The testing JSON is used only when it is non-empty and the stored settings enable
        // container JSON testing. Otherwise the regular JSON is used. Example: an empty testing
        // JSON and a non-empty json shows the regular grid, even when testing is switched on.
        try {
            if (TextChecks.isNotEmptyText(containerInfo.getJsonTesting()) && AppUtils
                    .loadSettingsInfo(getApplicationContext()).isContainerJsonTesting()) {
                showGrid(gson.fromJson(containerInfo.getJsonTesting(), HomeScreenGrid.class));
            } else if (TextChecks.isNotEmptyText(containerInfo.getJson())) {
                showGrid(gson.fromJson(containerInfo.getJson(), HomeScreenGrid.class));
            } else {
                openFallback();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON shows the parser's message in a toast and then takes the same
            // fallback as missing JSON.
            ToastUtil.showToast(this, "Invalid json passed: " + e.getMessage());
            openFallback();
        }

        findViewById(R.id.settings).setOnClickListener(new TileWallSettingsClickListener(this));
    }

    @Override
    protected void onResume() {
        refreshSession();
        super.onResume();
    }

    private void showGrid(HomeScreenGrid grid) {
        // Gson returns null for input such as the JSON literal null, so a null grid is handled
        // like a missing one.
        if (null == grid) {
            openFallback();
            return;
        }

        tileWall = new TileGridBuilder(this, grid, scrollView, null);
        tileWall.paintBackground(fullView);
        // Tiles get a click factory that holds this activity, a TileActionHandler for action
        // codes, an AppInfoDao and the bucket flag.
        tileWall.populate(brickwall, getConferenceData(), new TileClickFactory(this, new TileActionHandler(),
                new AppInfoDao(getApplicationContext()), bucketMode));
    }

    private void openFallback() {
        // bucketMode is set false in onCreate and is never set true in this class, so from here
        // the search screen is opened.
        if (bucketMode) {
            Navigator.openBucketList(this);
        } else {
            Intent i = new Intent(this, ContainerSearchActivity.class);
            // The event ID is passed on unchanged, so the search screen receives the same
            // container as this wall.
            i.putExtra("containerEventIdExtra", getIntent().getStringExtra("containerEventIdExtra"));
            startActivity(i);
        }

        // finish closes this wall, so it does not stay on the back stack behind the fallback
        // screen.
        finish();
    }



    // *** Restoring State *** //

	
    @Override
    protected void onSaveInstanceState(Bundle stateToSave)
    {
        super.onSaveInstanceState(stateToSave);

        stateToSave.putInt("scrollState", scrollView.getScrollY());
        // Stores x first and then y under scrollState, which is the array form that
        // onRestoreInstanceState reads back.
        stateToSave.putIntArray("scrollState", new int[] {scrollView.getScrollX(), scrollView.getScrollY()});
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	
        final int[] savedScrollState = savedInstanceState.getIntArray("scrollState");
        // Bundle.getIntArray gives null when the key is absent, so a bundle without a saved
        // position is ignored.
        if (savedScrollState != null)
        {
        	// Posting runs the restore later on the UI thread, after work that is already queued,
        	// instead of scrolling in the middle of state restoration.
        	scrollView.post(new TileWallScrollRunnable(this, savedScrollState));
        }
	}
	

    @Override
    protected final void setupActionBar() {
        actionBar = new ContainerSearchMenu(getConferenceData());
        // The banner is built from containerInfo, so the record has to be loaded before this runs.
        setBanner(new BannerViewFactory(containerInfo, imageLoader).createBannerView("Event"));
    }

    public void gotoSettings(View v) {
        // The 1 matches the value that TileActionHandler passes for its settings tile.
        Navigator.openSettings(this, 1);
    }
}
