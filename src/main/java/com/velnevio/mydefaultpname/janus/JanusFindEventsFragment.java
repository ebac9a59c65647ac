/*
 * Shows a horizontal list of Janus events and a find-event button, styled from the stored
 * JanusJson. onActivityCreated reads the configuration and label, colours the views and sets the
 * layout manager; filterItems queries events through the injected data manager and displayItems
 * binds the result list into an adapter. Tapping an event starts ContainerService for it and shows
 * the host activity's progress dialog, so the host must be a JanusLoadActivity.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.apps.JanusAlbumImageBinder;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusIconTextBinder;
import com.velnevio.mydefaultpname.janus.apps.JanusShortDatesBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.views.ViewSizes;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class JanusFindEventsFragment extends DagBaseRecyclerFragment {

    @Inject
    JanusDataManager dataSource;

    @BindView(R.id.upcoming_events_holder)
    View upcomingEventsHolder;

    @BindView(R.id.upcoming_events_title)
    TextView upcomingEventsTitle;

    @BindView(R.id.find_event_holder)
    View findEventHolder;

    @BindView(R.id.find_event)
    TextView findEvent;

    /**
     * A one-element list holding the search icon, so ButterKnife.apply can run ImageResourceAction
     * over it with the icon colour.
     */
    @BindViews(R.id.search)
    List<ImageView> icons;

    /**
     * Shared by every instance: images cache in memory and on disk, and the view is reset before
     * each load.
     */
    protected static ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .setResetViewBeforeLoading()
            .build();

    private List<JanusAppData> appData;
    private JanusAppDao appDataLoader;
    private JanusJson janusJson;
    private JanusLabel label;

    private volatile boolean loading = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findEvent.setOnClickListener(new FindEventsClickListener(this));

        // A separate JanusDataManager is built here instead of using the injected one; janusJson
        // is dereferenced just below with no null check, so the configuration must already be
        // stored when the fragment starts.
        EventListCache cache = new EventListCache(getActivity().getApplicationContext());
        JanusDataManager dataManager = new JanusDataManager(cache, new JanusLabelRepository(getActivity().getApplicationContext()));
        janusJson = dataManager.loadJanusJson();
        // Falls back to the first label when none matches the device language; label is null only
        // when the configuration has no labels, which the checks below handle.
        label     = janusJson.getLabelForLanguage(Locale.getDefault().getLanguage());
        appDataLoader = new JanusAppDao(getActivity().getApplicationContext());

        rootView.setBackgroundColor(janusJson.getBackgroundColor());

        ViewSizes.setRoundedBackground(findEventHolder, janusJson.getButtonHexColor());
        findEvent.setTextColor(janusJson.getButtonForegroundColor());

        int color = janusJson.getIconColor();
        ButterKnife.apply(icons, new ImageResourceAction(this, color));

        setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (label != null) {
            // The literals are fixed and differ, so the latest-events label is always chosen.
            if (!"-1".equals("11900")) {
                upcomingEventsTitle.setText(label.getLatestEventsLabel());
            } else {
                upcomingEventsTitle.setText(label.getUpcomingEventsLabel());
            }
        }

        // Shown even when label is null, keeping whatever text it already had.
        upcomingEventsTitle.setVisibility(View.VISIBLE);

        if (label != null) {
            findEvent.setText(label.getFindEvent());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.janus_load_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((JanusLoadActivity) getActivity()).selectSecondaryMenuItem(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        assert rootView != null;
        // post runs EventScribeImageToggle later on the UI thread rather than during onCreateView.
        rootView.post(new EventScribeImageToggle(this, rootView));

        return rootView;
    }

    @Override
    public final Object filterItems(CharSequence query) {
        return appDataLoader.find(dataSource.buildEventQuery());
    }

    @Override
    public final void displayItems(Object objects) {
        appData = (List<JanusAppData>) objects;

        // On small landscape screens the list is emptied and its holder hidden, and no new adapter
        // is set, so onItemClick sees an empty list.
        if (ScreenUtils.isSmallScreen(getActivity())
                && ScreenUtils.isLandscape(getActivity())) {
            appData = Collections.emptyList();
            upcomingEventsHolder.setVisibility(View.GONE);
        } else {
            JanusIconTextBinder textBinder = new JanusIconTextBinder();
            JanusAlbumImageBinder iconBinder = new JanusAlbumImageBinder(imageLoader, imageOptions);
            // Passes true, since the condition compares two differing fixed literals.
            JanusShortDatesBinder subtextBinder = new JanusShortDatesBinder(!"-1".equals("11900"));

            RecyclerAdapterBuilder<JanusAppData> builder = new RecyclerAdapterBuilder<JanusAppData>()
                    .setItems(appData)
                    .setTextBinder(textBinder)
                    .setItemClickListener(this)
                    .setIconBinder(iconBinder)
                    .setSubtextBinder(subtextBinder)
                    .setLayoutResId(R.layout.janus_upcoming_events_recycler_cell);

            // The adapter shows this same appData list, so onItemClick can map a position straight
            // back to its item.
            getRecyclerView().setAdapter(builder.create(getActivity()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JanusAppData data = appData.get(position);

        // The progress dialog is shown after the service starts and is not dismissed here.
        Intent intent = ContainerService.createIntent(getActivity(), data.getEventId(), true);
        getActivity().startService(intent);

        JanusLoadActivity activity = (JanusLoadActivity) getActivity();
        activity.showProgressDialog();
    }

    @Override
    public final boolean isFilterEnabled() {
        return false;
    }

}
