/*
 * Lists each distinct presentation display date as a text row and, when a row is tapped, opens
 * presentation search for that date. onCreate creates the store and reads the schedule code
 * filters from the caller's bundle. filterItems walks the store's schedule dates, skips those
 * rejected by the filters or by the private build codes, and keeps the first entry for each
 * display label. displayItems binds the labels to the recycler. dateLabels and dateValues are
 * appended in the same step, so a row position indexes both, and onItemClick forwards that date
 * and the same filters to the search screen.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.TextBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*
  Activity to handle "Browse by Date" requests. It lists the distinct
   presentation dates; picking one opens the presentation search for it.
 */
public class PresentationBrowseByDateActivity extends
        BaseRecyclerActivity<String> {

    /**
     * Rebuilt each time displayItems runs.
     */
    private RecyclerViewAdapter adapter = null;

    /**
     * Display labels returned by filterItems and shown as rows. Entry i pairs with entry i of
     * dateValues.
     */
    private List<String> dateLabels = new ArrayList<>();
    /*
        Carries the formatted date for use in Presentation Search.
     */
    private volatile ArrayList<String> dateValues = new ArrayList<>();
    /*
        String passed in by caller containing the APP scheduleCode values
        that will be used as a filter.
     */
    private String appScheduleFilter = null;
    /*
        String passed in by the caller containing the scheduleCode2 values
        that will be used as a filter.
     */
    private String scheduleCode2Filter = null;

    /**
     * Created in onCreate before filterItems reads schedule dates from it.
     */
    private PresentationDao store = null;

    /**
     * The caller's extras travel nested under "bundle"; the schedule filters are read from
     * that bundle.
     */
    public static Intent createIntent(Context context, Bundle extras) {
        final Intent intent = new Intent(context, PresentationBrowseByDateActivity.class);
        // The key "bundle" must match the one onCreate reads with getBundleExtra.
        intent.putExtra("bundle", extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        store = new PresentationDao(getApplicationContext(), getConferenceData());

        final Bundle params = getIntent().getBundleExtra("bundle");
        // For an empty bundle both filters stay null, which filterItems and onItemClick treat as
        // no restriction.
        if (!params.isEmpty()) {
            this.appScheduleFilter = params.getString("scheduleCodeApp");
            this.scheduleCode2Filter = params.getString("scheduleCode2");
        }
        setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final List<String> filterItems(CharSequence query) {

        // A filter such as "A@@@B" splits into ["A", "B"]. An unset filter leaves an empty list,
        // which skips that check below.
        List<String> appScheduleCodes = Collections.emptyList();
        if (TextChecks.isNotEmptyText(this.appScheduleFilter)) {
            appScheduleCodes = Arrays.asList(
                    this.appScheduleFilter.split("@@@"));
        }

        List<String> scheduleCode2Codes = Collections.emptyList();
        if (TextChecks.isNotEmptyText(this.scheduleCode2Filter)) {
            scheduleCode2Codes = Arrays.asList(
                    this.scheduleCode2Filter.split("@@@"));
        }
        // Checks run in a fixed order: the scheduleCode2 filter, the private build code exclusion,
        // then the app code filter and the duplicate label check.
        for (Presentation date : store.getScheduleDates()) {
            if (scheduleCode2Codes.size() > 0
                    && !scheduleCode2Codes.contains(date.getScheduleCode2())) {
                continue;
            }

            // Entries whose app schedule code is in the configured private build code array are
            // logged and left out, whatever filters the caller passed.
            if (Arrays.asList(getConfigInfo().getPrivateBuildCode()).contains(
                    date.getScheduleCodeApp())) {
                Log.d("PresBBDate", "Caught " + date.getTitle());
                continue;
            }

            // The check on dateLabels keeps one entry per display label. If two entries share a
            // label, only the first one's getDate value reaches dateValues.
            if ((appScheduleCodes.size() > 0
                      && !appScheduleCodes.contains(date.getScheduleCodeApp()))
                    || dateLabels.contains(date.getDisplayDate())) {
                continue;
            }
            // Both lists grow together, so they stay the same length and aligned by index.
            dateLabels.add(date.getDisplayDate());
            dateValues.add(date.getDate());
        }

        // runOnUiThread makes the notifier run on the UI thread, whichever thread calls
        // filterItems.
        if (!getAccountDetails().isEventInfoDownloaded()) {
            runOnUiThread(new ThreadNotifier(this));
        }
        // Returns the dateLabels field itself rather than a copy.
        return dateLabels;
    }

    @Override
    public final void displayItems(List<String> items) {

        final TextBinder binder = new TextBinder();
        // Each row uses the title row layout, and this activity receives the clicks.
        this.adapter = new RecyclerAdapterBuilder<String>()
                .setItems(items)
                .setTextBinder(binder)
                .setLayoutResId(R.layout.recycler_title_row)
                .setItemClickListener(this)
                .create(this);
        getRecyclerView().setAdapter(this.adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        final Bundle extras = new Bundle();
        // pos is the row index. Because labels and values were appended together, it selects the
        // date that matches the tapped label.
        extras.putString("date", dateValues.get(pos));

        // The filters are passed on only when set, so the search applies the same schedule code
        // restrictions as this list.
        if (TextChecks.isNotEmptyText(this.scheduleCode2Filter)) {
            extras.putString("scheduleCode2", this.scheduleCode2Filter);
        }

        if (TextChecks.isNotEmptyText(this.appScheduleFilter)) {
            extras.putString("scheduleCodeApp", this.appScheduleFilter);
        }

        extras.putInt("searchOption", 10);
        Navigator.openPresentationSearch(this, extras);
    }

    @Override
    protected final void setupActionBar() {
        // The action bar is titled with the configured search-by-day label. A "Presentations"
        // banner is attached below it.
        actionBar = ActionBarFactory.create(16, getConferenceData());
        actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

        final BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
        final BannerView banner = factory.createBannerView("Presentations");
        setBanner(banner);
    }

    /**
     * This screen shows neither the text filter nor the bookmark toggle.
     */
    @Override
    public final boolean isFilterEnabled() {
        return false;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }
}
