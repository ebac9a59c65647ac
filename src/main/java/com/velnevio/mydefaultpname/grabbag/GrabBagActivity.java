/*
 * Shows one grab bag's tile wall. onCreate reads the widget id from the launching intent, and
 * loadGrabBag finds the saved GrabBag grid for that id and event. A TileGridBuilder then paints
 * the background and fills the table with tiles whose clicks go to a TileClickHandler. If nothing
 * is saved yet, the screen starts a data retrieval, shows a toast and closes. A GrabBagWidgetEvent
 * with the same id clears the table and rebuilds it on the UI thread.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.grabbag.events.GrabBagWidgetEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;
import com.velnevio.mydefaultpname.tiles.TileClickHandler;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.tiles.TileNavigator;

import org.greenrobot.eventbus.Subscribe;

public class GrabBagActivity extends BaseActivity {
    private TileGridBuilder wallPainter = null;

    @BindView(R.id.tiled_wall) TableLayout tiledWall;
    @BindView(R.id.full_view) View fullView;
    @BindView(R.id.tiled_wall_scroller) ScrollView scrollView;
    /**
     * Null when the intent carries no extra; GrabBagRefreshRunnable compares each event's widget
     * id against it.
     */
    String grabBagWidgetId = null;
    private TileEventTracker tileSettings = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Grab ahold of the TileSettings
        tileSettings = getTracker();

        setContentLayout(R.layout.grabbag);

        getWindow().setBackgroundDrawable(null);

        grabBagWidgetId = getIntent().getStringExtra("grabBagWidgetIdExtra");

        loadGrabBag(grabBagWidgetId);
    }

    /**
     * Runs from onCreate, and again from GrabBagRefreshRunnable after tiledWall is emptied,
     * building a fresh handler chain and TileGridBuilder each time.
     */
    void loadGrabBag(String grabBagWidgetId) {
        //We need our HomeScreenGrid for the building of all of the stuff.
        HomeScreenGrid grid = findGrid(grabBagWidgetId);
        // No grid is saved for this id yet, so ask for the event data again, tell the user and
        // close rather than show an empty wall.
        if (grid == null) {

            Navigator.startRetrieveData(getConferenceData().getEventID(), 23);

            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

//             Create a TileActionHandler object with all the things it needs to do its job
        TileNavigator tileNavigator = new TileNavigator(getConferenceData());
        TileActionHandler tileActionHandler = new TileActionHandler(this, tileNavigator, getAccount(), tileSettings, getConfigInfo());

//              Have the TileGridBuilder create the Wall view and populate it using the activity and settings we already have.
        wallPainter = new TileGridBuilder(this, grid, scrollView, tileSettings);
        wallPainter.paintBackground(fullView);
        wallPainter.populate(tiledWall, getConferenceData(), new TileClickHandler(getAccount().getAccountAccessLevel(), tileActionHandler));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Store the scroll position of the tiles scroll view
        outState.putInt("scrollState", scrollView.getScrollY());
        // Saved as {x, y} under the key that onRestoreInstanceState reads back.
        outState.putIntArray("scrollState", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int[] scrollState = savedInstanceState.getIntArray("scrollState");
        // Queued on the scroll view instead of applied at once; a bundle without the array leaves
        // the scroll at its start.
        if (scrollState != null)
            scrollView.post(new ScrollStateRestorer(this, scrollState));
    }

    /**
     * Matches the event id, the 'GrabBag' type and the widget id that GrabBagCheckTask sets on
     * each downloaded grid before saving it.
     */
    private HomeScreenGrid findGrid(String grabBagWidgetId) {
        HomeScreenGridDao gridDao = new HomeScreenGridDao(getApplicationContext());

        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", getConferenceData().getEventID());
        options.setOption("gridType", "GrabBag");
        options.setOption("grabBagWidgetId", grabBagWidgetId);

        return (HomeScreenGrid) gridDao.findFirst(options);
    }

    @Override protected final void setupActionBar() {
        // Build the header bar In-App
        actionBar = ActionBarFactory.create(16, getConferenceData());
        setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, tileSettings).createBannerView("Home"));
    }

    // do the tile refresh
    @Subscribe(priority = 1) public void onEvent(GrabBagWidgetEvent event) {
        // EventBus's default delivery runs this on the posting thread, so the rebuild is handed to
        // the UI thread.
        runOnUiThread(new GrabBagRefreshRunnable(this, event));
    }
}
