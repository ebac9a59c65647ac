/*
 * Shows a searchable list of posters whose query, order and section headers depend on a search
 * option and on filters passed in at launch. onCreate copies the launch bundle into filter fields,
 * then sets up colors, an empty header decoration and the poster DAO. filterItems turns the option
 * into a query, text-filters and sorts the result, and leaves sortMode for displayItems.
 * displayItems picks a section labeller, decides whether headers are worth showing and builds a
 * fresh adapter. The posters list that displayItems keeps is what onItemClick and loadItems index
 * into, so filtering must come before display.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.events.DataLoadEvent;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AlphaNumComparator;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PosterSearchActivity extends BaseRecyclerActivity<PosterData> {

  @BindView(R.id.default_search_layout)
  RelativeLayout rootView;

  private int headerBackgroundColor;
  private int headerTextColor;
  private int pageMargin;
  private int cellSpacing;

  private String [] buildCodeFilters = null;
  /**
   * Read from the bundle without a default, so it becomes null when a non-empty bundle lacks the
   * key.
   */
  private String posterSessionFilter = "";
  private String posterTrackFilter = "";
  private RecyclerViewAdapter<PosterData> posterAdapter = null;

  /**
   * The list last passed to displayItems; null until the first display.
   */
  List<PosterData> posters = null;

  /**
   * Chooses the query branch in filterItems and the title in setupActionBar; 0 when the bundle
   * gives none.
   */
  int searchOption = 0;
  /**
   * -1 means a flat list without headers; filterItems sets it, displayItems may reset it to -1,
   * and loadItems builds index entries only for mode 2.
   */
  int sortMode = -1;
  boolean showPresenters = true;
  String posterDateFilter = null;
  String topicFilter = null;

  private PosterDao posterStore = null;
  private LabelProvider labelResolver = null;
  private PosterFilter posterFilter = new PosterFilter();
  private SectionDecoration headerDecoration = null;

  private static final String BUNDLE_EXTRA = "bundleExtra";
  /**
   * Shared by the thumbnail binder and the bookmark click listener; caches images in memory and on
   * disk.
   */
  private ImageOptions imageOptions = new ImageOptions.Builder().setCacheInMemory(true).setCacheOnDisk(true).setResetViewBeforeLoading().build();

  /**
   * The bundle travels under BUNDLE_EXTRA and is unpacked in onCreate.
   */
  public static Intent newIntent(Context context, Bundle bundleExtra) {
    Intent intent = new Intent(context, PosterSearchActivity.class);
    intent.putExtra(BUNDLE_EXTRA, bundleExtra);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    labelResolver = new LabelProvider(getConfigInfo().getLabels());

    Bundle bundle = getIntent().getBundleExtra(BUNDLE_EXTRA);
    // An empty bundle is treated like no bundle, leaving every filter at its default.
    if(bundle != null && !bundle.isEmpty()) {
      posterDateFilter = bundle.getString("posterDate");
      topicFilter = bundle.getString("topic");
      posterSessionFilter = bundle.getString("posterSession");
      // Falls back to the current value, "", when the key is absent.
      posterTrackFilter = bundle.getString("posterTrack", posterTrackFilter);
      searchOption = bundle.getInt("searchOption", 0);
      String filter = bundle.getString("buildCodeFilter");
      if (TextChecks.isNotEmptyText(filter)) {
        buildCodeFilters = filter.split("@@@");
      }
    }

    // The filter fields are filled before the base onCreate runs, so anything it calls already
    // sees them.
    super.onCreate(savedInstanceState);
    setLayoutManager(new LinearLayoutManager(this));

    PosterSettings settings = getConfigInfo().getEventJson().getPosterSettings();
    rootView.setBackground(new ColorDrawable(settings.getBackgroundColor()));
    headerBackgroundColor = settings.getHeaderBackgroundColor();
    headerTextColor = settings.getHeaderTextColor();
    pageMargin = settings.getCellTextColor();
    cellSpacing = settings.getAudioLabelColor();
    setFilterTextColor(settings.getForegroundColor());
    setSideIndexColors(settings.getIndexForegroundColor(), settings.getIndexBackgroundColor());

    Resources resources = getResources();
    int headerHeight = resources.getDimensionPixelSize(R.dimen.recycler_header_height);
    headerDecoration = new SectionDecoration(headerHeight, true, headerBackgroundColor, headerTextColor);
    // Starts with no sections so nothing is drawn before the first displayItems.
    headerDecoration.setSections(Collections.<SectionDecoration.Section>emptyList());
    getRecyclerView().addItemDecoration(headerDecoration);

    posterStore = new PosterDao(this);
    showPresenters = TextChecks.isYes(getConfigInfo().getShowPosterPresenters());
  }

  /**
   * Compares only the first and last poster numbers as integers, so it assumes a non-empty list
   * sorted by number. "5" and "40" give true, "12" and "12" give false, and a non-numeric or null
   * number gives false through NumberFormatException.
   */
  private static boolean hasDistinctPosterNumbers(List<PosterData> posters) {
    try {
      int first = Integer.parseInt(posters.get(0).getPosterNumber());
      int last = Integer.parseInt(posters.get(posters.size() - 1).getPosterNumber());
      return first != last;
    } catch(NumberFormatException e) {
      return false;
    }
  }

// ================================================ //
// ==================== ADAPTER =================== //
// ================================================ //

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    // position indexes posters, which holds the same list the adapter was built from.
    Navigator.openPosterDisplay(this, posters.get(position));
  }

  @Override
  public final List<PosterData> filterItems(CharSequence constraint) {

    String posterSort = getConfigInfo().getPosterSort();
    QueryOptions options = new QueryOptions();
    options.setOption("appEventID", getAccountDetails().getAppEventID());
    // Default order, case-insensitive by sort title; only branches that break out of the switch
    // apply it.
    String orderBy = String.format("%s COLLATE NOCASE", "posterTitleSorting");

    if (bookmarkFilterOn) {
      options.setOption("bookmarked", "1");
    }

    if (topicFilter != null) {
      options.setOption("topic", topicFilter);
    }

    // Everything set before the switch, including the bookmark and topic filters, applies to every
    // branch.
    if (buildCodeFilters != null && buildCodeFilters.length > 0) {
      options.setList("buildCodeFilter", Arrays.asList(buildCodeFilters));
    }

    switch (searchOption) {
      case 2: {
        options.setAlias("posterNumber", "");
        options.setAlias("posterNumber", "&nbsp;");

        List<PosterData> results = posterFilter.filter(posterStore.find(options), constraint);
        // Orders by PosterData's own compareTo, not by a query key.
        Collections.sort(results);

        // Sections only when the first and last poster numbers differ
        if (!getAppInfo().getEventID().equals("2088") && !results.isEmpty() && hasDistinctPosterNumbers(results)) {
          sortMode = 6;
        } else {
          sortMode = -1;
        }

        return results;
      }
      case 5:
        sortMode = 2;
        // Limits the results to bookmarks even when the bookmark filter is off.
        options.setOption("bookmarked", "1");
        break;
      case 4:
        sortMode = 4;
        // Sorted by presenter last name, then first name, then title, and returned without the
        // default order.
        options.setKey("posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE");
        options.setAlias("posterPresenterLastname", "");
        return posterFilter.filter(posterStore.find(options), constraint);
      case 8:
        sortMode = 2;
        options.setOption("posterSessionName", posterSessionFilter);
        break;
      case 3:
        sortMode = 3;
        options.setOption("posterTrack", posterTrackFilter);
        // With "Number" as the configured poster sort, an alphanumeric sort replaces the query
        // order; otherwise the branch falls through to the title order.
        if ("Number".equals(posterSort)) {
          List<PosterData> results = posterFilter.filter(posterStore.find(options), constraint);
          Collections.sort(results, new AlphaNumComparator());
          return results;
        }
        break;
      case 1:
        sortMode = 2;
        break;
      case 11:
        // Orders by start time, then title, within the chosen date.
        orderBy = "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE";
        options.setOption("posterDate", posterDateFilter);
        sortMode = 5;
        if ("Number".equals(posterSort)) {
          List<PosterData> results = posterFilter.filter(posterStore.find(options), constraint);
          Collections.sort(results, new AlphaNumComparator());
          return results;
        }
        break;
      case 7:
        options.setOption("posterDate", posterDateFilter);
        // Time sections are set only when the config shows poster times.
        if (getConfigInfo().showPosterTimes()) {
          sortMode = 1;
        }
        List<PosterData> results = posterFilter.filter(posterStore.find(options), constraint);
        if ("Number".equals(posterSort)) {
          Collections.sort(results, new AlphaNumComparator());
        }
        return results;
      case 12:
        orderBy = "room, posterTitleSorting COLLATE NOCASE";
        sortMode = 7;
        options.setAlias("room", "").setAlias("room", null);
        break;
      case 6:
        // Keeps only posters marked as existing and, of those, the ones downloaded at the
        // account's chosen poster quality.
        options.setOption("posterExists", "1");

        List<PosterData> posters = new ArrayList<>();
        AccountDetails useThisInParts = getAccountDetails();
        for(PosterData poster : posterStore.find(options)) {
          if(poster.posterDownloaded(useThisInParts, useThisInParts.getPosterQuality())) {
            posters.add(poster);
          }
        }
        return posterFilter.filter(posters, constraint);

      case 9:
        List<PosterData> listItems = posterFilter.filter(posterStore.find(options), constraint);
        if ("Number".equals(posterSort)) {
          Collections.sort(listItems, new AlphaNumComparator());
        }
        return listItems;

      case 13:
        sortMode = 7;
        options.setAlias("room", "").setAlias("room", null).setAlias("posterNumber", "").setAlias("posterNumber", "&nbsp;");

        List<PosterData> roomResults = posterFilter.filter(posterStore.find(options), constraint);
        // Room order comes from RoomComparator rather than from the query.
        Collections.sort(roomResults, new RoomComparator());

        return roomResults;

      default:
        break;
    }
    // Reached by options 1, 5, 8 and 12, by 3 and 11 without "Number" sorting, and by any unlisted
    // value, including 0 and 10.
    options.setKey(orderBy);
    return posterFilter.filter(posterStore.find(options), constraint);
  }

  @Override
  public final void displayItems(List<PosterData> items) {
    this.posters = items;

    if (sortMode != -1) {
      // The side index is shown only for mode 2, labelled by PosterTitleIndexer, and for mode 6.
      if(sortMode == 2 || sortMode == 6) {
        setSideIndexReady(true);
      }

      SectionHeaderBuilder.LabelExtractor<PosterData> labeller;
      switch (sortMode) {
        case 4:
          labeller = new PresenterLabelExtractor(this);
          break;
        case 5:
          labeller = new StartTimeLabelExtractor(this);
          break;
        case 1:
          labeller = new PosterTimeLabelExtractor(this);
          break;
        case 6:
          labeller = new PosterSearchLabelExtractor(this);
          break;
        case 3:
          labeller = new TrackLabelExtractor(this);
          break;
        case 7:
          labeller = new RoomLabelExtractor(this);
          break;
        default:
          labeller = new PosterTitleIndexer(this);
          break;
      }

      SectionHeaderBuilder<PosterData> builder = new SectionHeaderBuilder<>(items, labeller);
      List<SectionDecoration.Section> headers = builder.buildHeaders();

      boolean noHeaders = headers.size() == 0;
      // Headers are shown only when the first and last labels differ; a list where every poster
      // gets the same label, such as a single room, stays flat.
      boolean useHeaders = !noHeaders && !headers.get(0).getText().equals(headers.get(headers.size() - 1).getText());

      if(useHeaders) {
        headerDecoration.setSections(builder.buildHeaders());
      } else {
        // Resetting lets the block below clear old sections and makes loadItems return no index
        // entries.
        sortMode = -1;
      }
    }
    // A flat list drops the sections of an earlier list.
    if (sortMode == -1) {
      headerDecoration.setSections(Collections.<SectionDecoration.Section>emptyList());
    }

    // These binders get the colors read from the cell text and audio label settings in onCreate.
    TitleBinder poster = new TitleBinder(pageMargin);
    SubtextBinder presenter = new SubtextBinder(pageMargin);
    AudioLabelBinder audio = new AudioLabelBinder(cellSpacing);

    ConferenceData conferenceData = getConferenceData();
    SyncDataDao dao = new SyncDataDao(this, conferenceData);
    // The syncer goes to the bookmark item factory used when a row's bookmark icon is tapped.
    PosterDataSyncer syncer = new PosterDataSyncer(getApplicationContext(), getAccountDetails(), dao);

    BookmarkIconBinder icon = new BookmarkIconBinder(imageLoader,
        new BookmarkClickListener<PosterData>(new PosterBookmarkItemFactory(posterStore, getAccountDetails(), syncer), imageLoader, imageOptions, this));

    // When poster images are not enabled, a no-op binder fills the icon slot.
    ViewBinder<PosterData, ImageView> thumbnail = TextChecks.isYes(getConfigInfo().getShowPosterImages())
        ? new ThumbnailBinder(getResources().getString(R.string.thumbnail_poster_size), imageLoader, imageOptions)
        : new NoOpViewBinder<PosterData, ImageView>();

    // A new adapter is built on every display, so it always matches posters.
    posterAdapter = new RecyclerAdapterBuilder<PosterData>()
        .setItems(items)
        .setTextBinder(poster)
        .setSubtextBinder(presenter)
        .setCaptionBinder(audio)
        .setIconBinder(thumbnail)
        .setImageBinder(icon)
        .setLayoutResId(R.layout.poster_recycler_row)
        .setItemClickListener(this)
        .create(this);

    getRecyclerView().setAdapter(posterAdapter);

    // Shown on each display while the account says posters are not yet downloaded.
    if (!getAccountDetails().isPostersDownloaded()) {
      Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected final void setupActionBar() {
    actionBar = ActionBarFactory.create(16, getConferenceData());

    String title;
    // A date, topic or track filter, checked in that order, wins over the search-option title.
    if(TextChecks.isNotEmptyText(posterDateFilter)) { title = posterDateFilter; }
    else if(TextChecks.isNotEmptyText(topicFilter)) { title = topicFilter; }
    else if(TextChecks.isNotEmptyText(posterTrackFilter)) { title = posterTrackFilter; }
    else {
      switch (searchOption) {
        case 0:
          title = getConfigInfo().getLabelPosterTitle();
          break;
        case 1:
          title = getConfigInfo().getLabelPosterTitle();
          break;
        case 2:
          title = getConfigInfo().getLabelBrowseByPosterNumber();
          break;
        case 3:
          // Reads the track from the intent's own extras, not from the launch bundle.
          title = TextChecks.isNotEmptyText(getIntent().getStringExtra("posterTrack")) ?
              getIntent().getStringExtra("posterTrack") :
              getConfigInfo().getLabelPosterTrack();
          break;
        case 4:
          title = labelResolver.getLabel(17);
          break;
        case 5:
          title = getConfigInfo().getLabelPosterBookmarked();
          break;
        case 6:
          title = getConfigInfo().getLabelPosterDwonloaded();
          break;
        case 7:
          title = getConfigInfo().getLabelBrowseByPosterDay();
          break;
        case 8:
          title = getConfigInfo().getLabelBrowseByPosterSession();
          break;
        case 9:
          title = labelResolver.getLabel(33);
          break;
        case 10:
          title = labelResolver.getLabel(34);
          break;
        case 11:
          title = labelResolver.getLabel(35);
          break;
        // Options 12, 13 and any other unlisted value get an empty title.
        default:
          title = "";
          break;
      }
    }

    actionBar.setTitle(title);

    BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
    setBanner(factory.createBannerView("Posters"));
  }

// ======================================================== //
// ================= RECYCLERVIEW INTERFACE =============== //
// ======================================================== //

  @Override
  public final boolean isFilterEnabled() {
    return true;
  }

  @Override
  public final boolean isBookmarkEnabled() {
    return true;
  }

  @Override
  protected final boolean hasSideIndex() {
    return true;
  }

  @Override
  protected final List<RecyclerItem> loadItems() {
    final List<RecyclerItem> bookmarks = new ArrayList<>();

    // Builds one index entry per change of first letter in the sort title, ignoring case; titles
    // "apple", "Avocado", "Beet" give A at 0 and B at 2.
    if (sortMode == 2) {
      String lastBookmark = "";
      for (int i = 0; i < posters.size(); i++) {
        PosterData item = posters.get(i);
        String currBookmark;
        if (sortMode == 2) {
          currBookmark = item.getPosterTitleSorting().substring(0, 1).toUpperCase();
        } else {
          currBookmark = item.getPosterNumber();
        }

        if (!lastBookmark.equalsIgnoreCase(currBookmark)) {
          lastBookmark = currBookmark;
          bookmarks.add(new RecyclerItem(currBookmark, i));
        }
      }
    }

    return bookmarks;
  }

  @SuppressWarnings("unused")
  @Subscribe(priority = 1)
  public void onEvent(DataLoadEvent dataEvent) {
    // Only type 2 triggers a reload. The sticky copy is removed so it isn't delivered again to a
    // later registration, and the work runs on the UI thread because bus delivery may arrive on
    // another thread.
    if(dataEvent.getEventType() == 2) {
      EventBus.getDefault().removeStickyEvent(dataEvent);
      runOnUiThread(new PosterSearchRunnable(this));
    }
  }
}
