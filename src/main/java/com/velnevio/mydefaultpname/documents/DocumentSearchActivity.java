/*
 * Searchable, bookmark-filterable list of Active documents for the current conference, optionally
 * narrowed to a build code passed in the intent. onCreate applies colours from the event's
 * document list settings and installs the section-header decoration. filterItems queries the
 * repository and sorts by group and order, and displayItems builds the adapter and section headers
 * from that result. onItemClick indexes into the list that filterItems stored, so clicks depend on
 * the displayed list being that same result.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils.RgbaColorParser;

import java.util.Collections;
import java.util.List;

public class DocumentSearchActivity extends BaseRecyclerActivity<DocumentData> {

    /**
     * Created in onCreate; filterItems and displayItems both use it, so they need onCreate to have
     * run first.
     */
    private DocumentRepository repository = null;
    private RecyclerViewAdapter adapter = null;

    /**
     * The latest result of filterItems, kept so onItemClick can turn a row position into a
     * document.
     */
    private List<DocumentData> documents = null;

    /**
     * Defaults used when the event has no document list settings. When settings exist but a colour
     * fails to parse, the cell text falls back to black instead of this white default.
     */
    private int headerBackgroundColor = Color.BLACK;
    private int headerTextColor = Color.WHITE;
    private int cellTextColor = Color.WHITE;
    /**
     * A single options instance, with disk caching on and the view reset before each load, is
     * shared by every bookmark click listener this screen builds.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheOnDisk(true)
            .setResetViewBeforeLoading()
            .build();

    private RelativeLayout searchLayout = null;
    private SectionDecoration sectionHeaderDecoration;

    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    /**
     * A null or empty build code adds no extra, which filterItems treats as no build-code filter.
     */
    public static Intent createIntent(Context context, String buildCode) {
        Intent i = new Intent(context, DocumentSearchActivity.class);
        if (TextChecks.isNotEmptyText(buildCode)) {
            i.putExtra("buildCodeExtra", buildCode);
        }
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.repository = new DocumentRepository(getApplicationContext());

        searchLayout = (RelativeLayout) findViewById(R.id.default_search_layout);
        final EventJson eventJson = getConfigInfo().getEventJson();
        if (eventJson != null && eventJson.getDocumentListSettings() != null) {
            DocumentListSettings settings = eventJson.getDocumentListSettings();
            if (TextChecks.isNotEmptyText(settings.getBackgroundColor())) {
                // The background is replaced only when a colour string is given; a string that
                // fails to parse becomes transparent.
                searchLayout.setBackground(new ColorDrawable(RgbaColorParser.parseRgbaOrDefault(
                        settings.getBackgroundColor(), Color.TRANSPARENT)
                ));
            }

            headerBackgroundColor = RgbaColorParser.parseRgbaOrDefault(settings.getHeaderBackgroundColor(),
                    Color.BLACK);
            headerTextColor = RgbaColorParser.parseRgbaOrDefault(settings.getHeaderTextColor(), Color.WHITE);
            cellTextColor = RgbaColorParser.parseRgbaOrDefault(settings.getTitleTextColor(), Color.BLACK);
            setFilterTextColor(RgbaColorParser.parseRgbaOrDefault(settings.getForegroundColor(),
                    Color.WHITE));
        }

        setLayoutManager(new LinearLayoutManager(this));

        getRecyclerView().setLayoutManager(getLayoutManager());
        // The decoration is built after the colours are settled, so its header colours come from
        // the settings when they exist.
        sectionHeaderDecoration = new SectionDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height),
                true,
                headerBackgroundColor,
                headerTextColor);
        getRecyclerView().addItemDecoration(sectionHeaderDecoration);
    }

    @Override
    public List<DocumentData> filterItems(CharSequence filterText) {
        // Every query is limited to the conference's client and event and to Active status; the
        // build code and the bookmark filter add further criteria.
        final QueryOptions options = new QueryOptions();
        options.setOption("appClientID", getConferenceData().getClientID());
        options.setOption("appEventID", getConferenceData().getEventID());

        final Intent intent = getIntent();
        final String buildCode = intent.getStringExtra("buildCodeExtra");
        if (TextChecks.isNotEmptyText(buildCode)) {
            options.setOption("buildCode", buildCode);
        }

        options.setOption("status", "Active");
        if (bookmarkFilterOn) {
            options.setOption("bookmarked", "1");
        }

        // The same search text is set as a value for title, details and group; with empty text, no
        // text criteria are added.
        if (TextChecks.isNotEmptyText(filterText)) {
            options.setValue("title", filterText.toString())
                    .setValue("details", filterText.toString())
                    .setValue("group", filterText.toString());
        }
        documents = repository.find(options);

        // The sort works in place on the stored list, whose order must match the adapter positions
        // that onItemClick uses.
        Collections.sort(documents, new DocumentGroupComparator());

        return documents;
    }

    @Override
    public void displayItems(List<DocumentData> items) {
        // Row text is bound in the settled cell colour through DocumentShortTitleBinder, wrapped
        // with the tracker. The bookmark icon's listener toggles state through
        // DocumentBookmarkFactory on this screen's repository.
        final DocumentBinderWrapper textBinder = new DocumentBinderWrapper(getTracker(), new DocumentShortTitleBinder(cellTextColor));
        final DocumentBookmarkBinder imageBinder = new DocumentBookmarkBinder(imageLoader,
                new BookmarkClickListener<>(new DocumentBookmarkFactory(repository), imageLoader, imageOptions, this));
        adapter = new RecyclerAdapterBuilder<DocumentData>()
                .setItems(items)
                .setTextBinder(textBinder)
                .setItemClickListener(this)
                .setLayoutResId(R.layout.document_row)
                .setImageBinder(imageBinder)
                .create(this);

        // Headers are built from the same items the adapter shows and are labelled by
        // GroupLabelProvider; they follow the group order set by the sort in filterItems.
        final SectionHeaderBuilder<DocumentData> headerBuilder = new SectionHeaderBuilder<DocumentData>(items, new GroupLabelProvider(this));
        // The decoration gets the new sections before the adapter is swapped in, so the headers
        // and rows come from the same list.
        sectionHeaderDecoration.setSections(headerBuilder.buildHeaders());
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @Override
    public boolean isBookmarkEnabled() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The position indexes the stored documents, so this assumes the adapter still shows the
        // last filterItems result unchanged.
        final DocumentData document = documents.get(position);
        getTracker().trackTapped(document);
        Navigator.openDocumentDetails(this, document.getId());
    }

    @Override
    protected void setupActionBar() {
        // The action bar type is a fixed code, and the banner is created for the "Default" key.
        actionBar = ActionBarFactory.create(16, getConferenceData());
        setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
                .createBannerView("Default"));
    }

}
