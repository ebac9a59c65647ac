/*
 * Shows one day's super sessions for an event, chosen by the "dateExtra" intent extra, as a
 * recycler list with section headers, and turns off text filtering. onCreate builds the row
 * binders, the adapter builder and the header decoration. filterItems queries the sessions for
 * that event and date on every call, and displayItems binds them and rebuilds the headers. A row
 * click opens the presentation search for the clicked session and the same date.
 */
package com.velnevio.mydefaultpname.sessions;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

import java.util.HashMap;
import java.util.List;

public class SuperSessionMenuActivity extends BaseRecyclerActivity<SessionData> {

    private ViewBinder<SessionData, TextView> titleBinder;
    private ViewBinder<SessionData, ImageView> imageBinder;
    private ViewBinder<SessionData, TextView> startBinder;

    private RecyclerAdapterBuilder<SessionData> listBuilder;
    private SectionDecoration headerDecoration;

    private RecyclerViewAdapter<SessionData> adapter = null;
    private List<SessionData> sessions = null;

    /**
     * Thumbnails are cached in memory and on disk, views are reset before loading, and a loading
     * image shows meanwhile.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true).setCacheOnDisk(true)
            .setResetViewBeforeLoading().setShowImageOnLoading().build();

    private SessionListItemFactory itemFactory = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemFactory = new SessionListItemFactory(getConference());

        setLayoutManager(new LinearLayoutManager(this));

        PresentationSettings presentationSettings =
                getConfig().getEventJson().getPresentationSettings();

        titleBinder = new SessionNameBinder(presentationSettings.getNumSuperSessionLines());
        imageBinder = new SessionImageBinder2(imageLoader, imageOptions);
        // Unlike the browse-by-date screen, the session-time subtext is always shown here,
        // whatever the display mode.
        startBinder = new SessionTimeBinder();

        listBuilder = new RecyclerAdapterBuilder<SessionData>()
                .setLayoutResId(R.layout.super_session_recycler_row)
                .setItemClickListener(this)
                .setTextBinder(titleBinder)
                .setSubtextBinder(startBinder)
                .setThumbnailBinder(imageBinder);

        // Headers come from the plain constructor, which takes only the header height and sets no
        // sticky or colour options.
        headerDecoration = new SectionDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height));

        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    public final List<SessionData> filterItems(CharSequence ignored) {
        SessionDao sd = new SessionDao(this, getConference());
        QueryOptions q = new QueryOptions();
        q.setOption("appEventID", getConference().getEventID());
        // The date comes from the launching intent, and the same extra also sets the title and is
        // passed on when a row is clicked.
        q.setOption("date", getIntent().getStringExtra("dateExtra"));
        q.addItem("ssOrder").addItem("sessionTimeStartUnixTime").addItem("sessionName");

        return sd.find(q);
    }

    @Override
    public final void displayItems(List<SessionData> children) {
        sessions = children;

        // A new adapter is built for each list, and sessions keeps that same list so click
        // positions match rows.
        getRecyclerView().setAdapter(listBuilder.setItems(children).create(this));

        final SectionHeaderBuilder headerBuilder = new
                SectionHeaderBuilder<>(sessions, new SessionLabelProvider2(this));
        headerDecoration.setSections(headerBuilder.buildHeaders());
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
        final SessionData p = sessions.get(position);
        final HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", p.getSessionID());
        // The screen's date travels with the session ID, so the search stays on the same day.
        params.put("date", getIntent().getStringExtra("dateExtra"));

        Navigator.searchPresentations(this, 9, params);
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConference());
        actionBar.setTitle(getIntent().getStringExtra("dateExtra"));

        BannerViewFactory bvv = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
        setBanner(bvv.createBannerView("Presentations"));
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    public final boolean isFilterEnabled() {
        return false;
    }
}
