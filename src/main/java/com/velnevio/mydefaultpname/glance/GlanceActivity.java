/*
 * Shows a timeline of presentations, with a horizontal strip of day labels above it. onCreate
 * applies the app's navigation colours and picks a weekday format, then starts a background task
 * that reads presentations filtered by room and build-code lists. The task turns each presentation
 * into a GlanceEvent with local start and end times and collects distinct day labels. On
 * completion it hands the events and room list to the GlanceView, fills the date strip and posts a
 * scroll to the current time. Filters come from an optional "bundle" extra and fall back to config
 * values; the task is cancelled on destroy.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GlanceActivity extends BaseActivity {
    @BindView(R.id.glance_view) GlanceView glanceView;
    @BindView(R.id.glance_date_recycler) RecyclerView dateRecycler;
    @BindView(R.id.loading) LinearLayout loading;
    @BindView(R.id.spacer) View spacer;

    // This is a LinkedHashSet because order is important and no need for duplicates
    private Set<String> dates = new LinkedHashSet<>(7);
    private DateAdapter dateAdapter;
    private LoadPresentationsTask loadTask;
    private List<PresentationData> presentations;
    private List<GlanceEvent> glanceItems;
    /**
     * Starts at -1 and is replaced by the parsed navigation foreground colour when one is
     * configured; the value is passed to DateAdapter as its second argument.
     */
    private int selectedIndex = -1;
    private SimpleDateFormat dateFormat;
    private LinearLayoutManager layoutManager;
    private Bundle bundle;
    /**
     * Built in onCreate from the configured UTC offset and used by the background task to convert
     * presentation times.
     */
    UtcOffsetConverter timeConverter;

    /**
     * Returns an intent for this activity
     *
     * @param context the Context of the calling activity
     * @return the Intent to navigate to this activity
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, GlanceActivity.class);
    }

    /**
     * Returns a intent for this activity with the given extras
     *
     * @param context the Context of the calling activity
     * @param bundle  the filter bundle
     * @return the Intent to navigate to this activity
     */
    public static Intent newIntentWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GlanceActivity.class);
        // Stored under the key "bundle", which onCreate reads back with getBundleExtra.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.glance);

        // Integer.parseInt throws NumberFormatException if the configured offset is not a plain
        // integer, which stops onCreate here.
        timeConverter = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));

        if (getAppInfo() != null && TextChecks.isNotEmptyText(getAppInfo().getNavFgColor())) {
            selectedIndex = Color.parseColor(getAppInfo().getNavFgColor());
        }

        if (getAppInfo() != null && TextChecks.isNotEmptyText(getAppInfo().getNavBgColor())) {
            dateRecycler.setBackground(new ColorDrawable(Color.parseColor(getAppInfo().getNavBgColor())));
        }

        // Get a simple date format for the recycler view to use when adding objects
        if (AppUtils.isLargeScreen(this)) {
            dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("E", Locale.getDefault());
        }
        
        // Setup the layout manager for the recycler view
        dateRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(layoutManager);

        // This is null when the activity was started through newIntent; getRoomFilter and the task
        // both check for null before reading it.
        bundle = getIntent().getBundleExtra("bundle");

        // Started last, so dateFormat, timeConverter and bundle are already set when
        // doInBackground reads them.
        loadTask = new LoadPresentationsTask();
        loadTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((loadTask != null) && (loadTask.isCancelled() == false)) {
            // Passing true allows the running background work to be interrupted; a cancelled
            // AsyncTask does not deliver its result to the views.
            loadTask.cancel(true);
        }
    }

    /**
     * Returns the "roomFilter" extra only if the bundle is non-null, non-empty and has that key; a
     * key stored with a null value yields null rather than the default.
     */
    private static String getRoomFilter(Bundle bundle, String defaultRooms) {
        if(bundle != null && !bundle.isEmpty() && bundle.containsKey("roomFilter")) {
            return bundle.getString("roomFilter");
        }

        return defaultRooms;
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());
    }

    /**
     * AsyncTask that gets the data from the database.
     */
    final class LoadPresentationsTask extends AsyncTask<Object, Integer, Object> {

        @Override
        protected final void onPreExecute() {
            // The spinner stays visible and the content hidden until onPostExecute swaps them.
            loading.setVisibility(View.VISIBLE);
            glanceView.setVisibility(View.GONE);
            dateRecycler.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final Object doInBackground(Object... params) {
            PresentationDao presentationDao = new PresentationDao(
                    getApplicationContext(), getConferenceData());

            String roomFilter = getRoomFilter(bundle, getConfigInfo().getGlanceRooms());
            String buildCodeFilter = getConfigInfo().getGlanceBuildCodeFilter();
            Bundle filterBundle = bundle;

            // The build-code filter follows the same rule as getRoomFilter: the bundle value
            // overrides the configured one only when the key is present.
            if(filterBundle != null && !filterBundle.isEmpty() && filterBundle.containsKey("buildCodeFilter")) {
                buildCodeFilter = filterBundle.getString("buildCodeFilter");
            }

            PresentationInteractor.Builder builder = new PresentationInteractor.Builder()
                    .setEventId(getAppInfo().getEventID())
                    .setPresentation(presentationDao);

            if(TextChecks.isNotEmptyText(roomFilter)) {
                // Filters are "@@@"-separated lists, e.g. "Hall A@@@Hall B" becomes ["Hall A",
                // "Hall B"]. When the filter is empty, setRooms is not called.
                builder.setRooms(Arrays.asList(roomFilter.split("@@@")));
            }

            if(TextChecks.isNotEmptyText(buildCodeFilter)) {
                builder.setScheduleCodes(Arrays.asList(buildCodeFilter.split("@@@")));
            }

            presentations = builder.create(2)
                    .fetch();

            List<GlanceEvent> glanceItems = new ArrayList<>(presentations.size());
            Calendar calendar = Calendar.getInstance();

            // Start and end are stored as strings of UNIX seconds; Long.parseLong throws on a
            // non-numeric value, which fails the whole task.
            for (int i = 0, size = presentations.size(); i < size; i++) {
                PresentationData presentation = presentations.get(i);

                GlanceEvent.GlanceEventBuilder builderGlance = new GlanceEvent.GlanceEventBuilder()
                        .id(presentation.getId())
                        .backgroundColor(presentation.getTrackBG())
                        .foregroundColor(presentation.getTrackFG())
                        .name(presentation.getTitle())
                        .leftLabel(presentation.getRoom())
                        .startMillis(timeConverter.secondsToLocalMillis(Long.parseLong(presentation.getStartUNIX())))
                        .endMillis(timeConverter.secondsToLocalMillis(Long.parseLong(presentation.getEndUNIX())))
                        .isHighlighted(TextChecks.isYes(presentation.getBookmarked()));

                glanceItems.add(builderGlance.build());

                // Add the item to the list of dates,
                // uniqueness handled since its a Set
                calendar.setTimeInMillis(timeConverter.secondsToLocalMillis(Long.parseLong(presentation.getStartUNIX())));
                dates.add(dateFormat.format(calendar.getTime()));
            }

            return glanceItems;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onPostExecute(Object result) {
            // Safe to cast because doInBackground always returns the List<GlanceEvent> it built.
            final List<GlanceEvent> resultItems = (List<GlanceEvent>) result;

            // If this has been cancelled, there is nothing
            // left to be done, since that data is unusable
            if (isCancelled()) {
                return;
            }
            glanceItems = resultItems;

            // With no events, setEvents is skipped, but the view and date strip are still shown
            // below.
            if (glanceItems.size() > 0) {
                // Determine which rooms should be shown
                String roomFilter = getRoomFilter(bundle, getConfigInfo().getGlanceRooms());
                // Rooms are split again with the same filter rule as the task, so the view's room
                // list matches the rooms used for the query.
                List<String> roomsList = TextChecks.isNotEmptyText(roomFilter) ? Arrays.asList(roomFilter.split("@@@")) : Collections.<String>emptyList();
                glanceView.setEvents(glanceItems, roomsList);
            }

            loading.setVisibility(View.GONE);
            glanceView.setVisibility(View.VISIBLE);
            glanceView.setEventClickListener(new GlanceClickListener(GlanceActivity.this));

            dateRecycler.setVisibility(View.VISIBLE);

            // Add the days to be shown on the date chooser
            List<String> datesList = new ArrayList<>(dates.size());
            datesList.addAll(dates);

            dateAdapter = new DateAdapter(datesList, selectedIndex);
            dateRecycler.setAdapter(dateAdapter);
            dateAdapter.setOnItemClickListener(new DateSelectionListener(GlanceActivity.this, datesList));

            spacer.setVisibility(View.VISIBLE);

            Handler handler = new Handler();
            // Posting defers the scroll until after this callback returns, once the views have
            // been made visible.
            handler.post(new ScrollToNowRunnable(GlanceActivity.this));
        }
    }
}
