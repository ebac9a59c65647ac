/*
 * Shows a one-level list for browsing posters, chosen by the "menuId" extra, which defaults to 3.
 * Menu 3 lists browse options enabled in config. Menus 11, 18 and 20 query poster rows by track,
 * session or topic, and menus 12 and 21 query dates, each narrowed by the optional
 * "buildCodeFilter" extra. filterItems fills the shared items list, displayItems wraps it in an
 * adapter, and onItemClick maps the clicked entry back to another poster menu or a poster search
 * bundle, so click positions must index that same list. Only menu 11 gets section headers and a
 * side index.
 */
package com.velnevio.mydefaultpname.posters;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.TextBinder;
import com.velnevio.mydefaultpname.recycler.TextColorBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the details or items of a given selected poster menu item.
 */
public class PosterMenuActivity extends BaseRecyclerActivity<String> {

	/**
	 * Replaced with a new adapter on every displayItems call.
	 */
	private RecyclerViewAdapter<String> adapter = null;
	
	/**
	 * onCreate always overwrites this from the intent, falling back to 3.
	 */
	private int menuId = 0;

	/**
	 * Shared by filterItems, displayItems, onItemClick and loadItems. Each filterItems call clears
	 * and refills it, so positions are valid only for the latest fill.
	 */
	private List<String> items = new ArrayList<String>();

    /**
     * Filled only for menu 18, one entry per item in the same order, so its click handler can read
     * it by position.
     */
    private ArrayList<String> posterSessionNames = null;
	
	private LabelProvider labels = null;

	private String hnLabel = null;
	private String topicLabel = null;
	private String dateTimeLabel = null;

	private PosterDao dataManager = null;

    private int rowLayout = R.layout.menu_list_row;

    @BindView(R.id.default_search_layout)
    RelativeLayout rootView;

    private int headerBackgroundColor;
    private int headerTextColor;
    private int cellTextColor;
    private SectionDecoration headerDecoration;
    private PosterSettings posterSettings;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Labels, menu id and filter are set before super.onCreate, so overridden methods that
		// read them, such as setupActionBar, see real values if the base class calls them during
		// creation.
		dataManager = new PosterDao(getApplicationContext());
		labels = new LabelProvider(getConfig().getLabels());
        posterSettings = getConfig().getEventJson().getPosterSettings();

		presenterLabel = labels.getLabel(17);
		hnLabel = labels.getLabel(33);
		topicLabel = labels.getLabel(34);
		dateTimeLabel = labels.getLabel(35);

        buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");
		// A missing extra gives 3, the top-level list of browse options.
		menuId = getIntent().getIntExtra("menuId", 3);

		super.onCreate(savedInstanceState);

        setLayoutManager(new LinearLayoutManager(this));

        PosterSettings posterSettings = getConfig().getEventJson().getPosterSettings();
        rootView.setBackground(new ColorDrawable(posterSettings.getBackgroundColor()));

        headerBackgroundColor = posterSettings.getHeaderBackgroundColor();
        headerTextColor = posterSettings.getHeaderTextColor();
        cellTextColor = posterSettings.getCellTextColor();
        setFilterTextColor(posterSettings.getForegroundColor());
        setSideIndexColors(posterSettings.getIndexForegroundColor(), posterSettings.getIndexBackgroundColor());

        // Starts with no sections; displayItems supplies sections only for menu 11, so other menus
        // draw no headers.
        int height = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
        headerDecoration = new SectionDecoration(height,true, headerBackgroundColor, headerTextColor);
        headerDecoration.setSections(Collections.emptyList());
        getRecyclerView().addItemDecoration(headerDecoration);

        // Only a warning; creation carries on whether or not posters have finished downloading.
        if (!getAccountDetails().isPostersDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onResume() {
		// A fresh list on each resume, made before super.onResume.
		posterSessionNames = new ArrayList<String>();
		super.onResume();
	}
	
	private void applyBuildCodeFilter(QueryOptions queryOptions) {
        if (TextChecks.isNotEmptyText(buildCodeFilter)) {
            queryOptions.setList("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
        }

	}

    /**
	 * Builds the items for the current menu and returns them in a list.
	 * 
	 * @return list of strings to display
	 */
    @Override
    public final List<String> filterItems(CharSequence filterText) {
		// filterText is never used; the list is rebuilt from menuId alone.
		items.clear();

        // For menu 3 the order of adds is the display order. The poster-title entry is always
        // present and every other entry depends on a config flag.
        switch (menuId) {
            case 3:
                if (getConfig().showPosterHN()) {
                    items.add(hnLabel);
                }
                if (getConfig().showBrowsebyDateTime()) {
                    items.add(dateTimeLabel);
                }
                if (getConfig().showBrowseByPosterDay()) {
                    items.add(getConfig().getLabelBrowseByPosterDay());
                }
                if (getConfig().showPosterTracks()) {
                    items.add(getConfig().getLabelPosterTrack());
                }
                if (getConfig().showBrowsebyTopic()) {
                    items.add(topicLabel);
                }
                if (getConfig().showBrowseByPosterNumber()) {
                    items.add(getConfig().getLabelBrowseByPosterNumber());
                }

                items.add(getConfig().getLabelPosterTitle());

                if (getConfig().showBrowseByPosterPresenter()) {
                    items.add(presenterLabel);
                }

                if (getConfig().showPosterFavs()) {
                    items.add(getConfig().getLabelPosterBookmarked());
                }

                // The downloaded entry needs both the downloaded-posters flag and poster images
                // turned on.
                if (getConfig().showDownloadedPosters() && TextChecks.isYes(getConfig().getShowPosterImages())) {
                    items.add(getConfig().getLabelPosterDwonloaded());
                }

                if (TextChecks.isYes(getConfig().getShowPosterSessions())) {
                    items.add(getConfig().getLabelBrowseByPosterSession());
                }
                break;

            case 11:
                final QueryOptions tracksQueryOptions = createPosterQuery("posterTrack");
                applyBuildCodeFilter(tracksQueryOptions);

                List<PosterData> trackList = dataManager.find(tracksQueryOptions);

                for (PosterData data : trackList) {
                    items.add(data.getPosterTrack());
                }
                break;

            // Menus 12 and 21 load the same dates and differ only when clicked: menu 12 opens
            // search option 7 and menu 21 opens option 11.
            case 12:
            case 21:
                loadPosterDates();
                break;

            case 18:
                final QueryOptions sessionOptions = createPosterQuery("posterSessionName");
                applyBuildCodeFilter(sessionOptions);

                List<PosterData> data = dataManager.find(sessionOptions);

                for (PosterData posterData : data) {
                    items.add(posterData.getPosterSessionName());
                    // Kept in parallel with items so the click handler can fetch the session name
                    // by position.
                    posterSessionNames.add(posterData.getPosterSessionName());
                }
                break;

            case 20:
                final QueryOptions topicQueryOptions = createPosterQuery("topic");
                applyBuildCodeFilter(topicQueryOptions);

                List<PosterData> posterDataList = dataManager.find(topicQueryOptions);

                for (PosterData posterData : posterDataList) {
                    // Only the entity &#39; is turned into an apostrophe, so "Kid&#39;s" shows as
                    // "Kid's"; other entities stay as they are.
                    items.add(posterData.getTopic().replace("&#39;","'"));
                }
                break;
        }
		
		return items;
	}

    @Override
    public final void displayItems(List<String> items) {
        // Only the track menu builds section headers and a side index, using
        // PosterMenuLabelExtractor on the same items the adapter shows.
        if (menuId == 11) {
            setSideIndexReady(true);
            final SectionHeaderBuilder<String> builder = new SectionHeaderBuilder<>(items,
                    new PosterMenuLabelExtractor(this));
            headerDecoration.setSections(builder.buildHeaders());
        } else {
            setSideIndexReady(false);
        }

        // Wraps the plain text binder so every cell uses the configured cell text color.
        final TextColorBinder textBinder = new TextColorBinder(new TextBinder(), cellTextColor);

        adapter = new RecyclerAdapterBuilder<String>()
                .setItems(items)
                .setTextBinder(textBinder)
                .setLayoutResId(R.layout.recycler_title_row)
                .setItemClickListener(this)
                .create(this);

        getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected final boolean hasSideIndex() {
        // Must agree with the menuId == 11 check in displayItems.
        return menuId == 11;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items as last filled by filterItems.
		String which = items.get(position);

		switch (menuId) {
			// Labels are compared in a fixed order and the first match wins, so two config labels
			// with equal text always resolve to the earlier branch. Search options are title 1,
			// number 2, bookmarked 5, downloaded 6 and HN 9. Day, session, track, topic and
			// date-time open submenus 12, 18, 11, 20 and 21. Presenter opens option 4 without
			// passing the filter.
			case 3:
                // The filter is put in both forms because openPosterSearch takes a Bundle and
                // openPosterMenu takes a map.
                final Bundle bundle = new Bundle();
                bundle.putString("buildCodeFilter", buildCodeFilter);
                final HashMap<String,String> map = new HashMap<>();
                map.put("buildCodeFilter", buildCodeFilter);

				if (which.equals(getConfig().getLabelPosterTitle())) {
                    bundle.putInt("searchOption", 1);
                    Navigator.openPosterSearch(this, bundle);
				} else if (which.equals(getConfig().getLabelBrowseByPosterDay())) {
					Navigator.openPosterMenu(this, 12, map);
				} else if (which.equals(getConfig().getLabelBrowseByPosterNumber())) {
                    bundle.putInt("searchOption", 2);
                    Navigator.openPosterSearch(this, bundle);
				} else if (which.equals(getConfig().getLabelBrowseByPosterSession())) {
                    Navigator.openPosterMenu(this, 18, map);
				} else if (which.equals(getConfig().getLabelPosterTrack())) {
                    Navigator.openPosterMenu(this, 11, map);
				} else if (which.equals(presenterLabel)) {
                    Navigator.openPosterSearchOption(this, 4);

				} else if (which.equals(getConfig().getLabelPosterBookmarked())) {
                    bundle.putInt("searchOption", 5);
                    Navigator.openPosterSearch(this, bundle);
				} else if (which.equals(getConfig().getLabelPosterDwonloaded())) {
                    bundle.putInt("searchOption", 6);
                    Navigator.openPosterSearch(this, bundle);
				} else if (which.equals(hnLabel)) {
                    bundle.putInt("searchOption", 9);
                    Navigator.openPosterSearch(this, bundle);
				} else if (which.equals(topicLabel)) {

                    Navigator.openPosterMenu(this, 20, map);
				} else if (which.equals(dateTimeLabel)) {
                    Navigator.openPosterMenu(this, 21, map);
				}
				break;

			case 21:
                openSearchResults(11, "posterDate", which);
				break;

            case 11:
                openSearchResults(3, "posterTrack", which);
                break;

            case 12:
                openSearchResults(7, "posterDate", which);
                break;

            case 18:
                final String dataString = posterSessionNames.get(position);
                // The literal session "All Posters" opens search option 2 with no extra key; any
                // other session searches option 8 by that name.
                if (dataString.equals("All Posters")) {
                    openSearchResults(2, null, null);
                } else {
                    openSearchResults(8, "posterSession", dataString);
                }
                break;

            case 20:
                openSearchResults(10, "topic", which);
                break;
		}
	}

    /**
     * title is used as the bundle key for which, so (3, "posterTrack", "Cardiology") yields
     * searchOption 3, posterTrack "Cardiology" and the current build code filter.
     */
    private void openSearchResults(int action, String title, String which) {
        final Bundle bundle = createSearchBundle("searchOption", action);
        bundle.putString(title, which);
        Navigator.openPosterSearch(this, bundle);
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());

        String mTitle = "";

        // Menu 21 has no case here, so its title stays empty.
        switch (menuId) {
            case 3:
                mTitle = labels.getLabel(12);
                break;
            case 12:
                mTitle = getConfig().getLabelBrowseByPosterDay();
                break;
            case 18:
                mTitle = getConfig().getLabelBrowseByPosterSession();
                break;
            case 11:
                mTitle = getConfig().getLabelPosterTrack();
                rowLayout = R.layout.poster_track_row;
                break;
            case 20:
                mTitle = topicLabel;
                rowLayout = R.layout.poster_track_row;
                break;
        }

        actionBar.setTitle(mTitle);

        BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
        // Every poster menu shows the banner registered under "Posters".
        setBanner(bannerFactory.createBannerView("Posters"));
    }

	/**
	 * Build the bundle to pass to the next screen
	 * 
	 * @param key     bundle key for the search option
	 * @param option  search option value
	 * @return base bundle for the Search question
	 */
	private Bundle createSearchBundle(String key, int option) {
		// The filter is always added, even when it is null, so child screens inherit it.
		Bundle bundle = new Bundle();
		bundle.putInt(key, option);
        bundle.putString("buildCodeFilter", buildCodeFilter);

		return bundle;
	}

    @Override
    protected final List<RecyclerItem> loadItems() {
        // One index entry is added wherever the first letter changes: "Allergy", "Anatomy",
        // "Biology" give A at 0 and B at 2. Each item must be non-empty for substring(0, 1), and
        // unsorted items can repeat a letter.
        final List<RecyclerItem> indexItems = new ArrayList<>();

        String lastLetter = "";

        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            final String letter = item.substring(0, 1).toUpperCase();
            if (!lastLetter.equalsIgnoreCase(letter)) {
                lastLetter = letter;
                indexItems.add(new RecyclerItem(letter, i));
            }
        }
        return indexItems;
    }

    @Override
    public final boolean isFilterEnabled() {
        return false;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    // Database Helpers


	private String presenterLabel = null;

	/**
	 * Read from the intent in onCreate and passed on to every submenu and search this screen
	 * opens.
	 */
	private String buildCodeFilter = null;

    /**
     * Sets up the external query options for the poster data
     * @param field column to query
     * @return external query
     */
    private QueryOptions createPosterQuery(String field) {
        final QueryOptions queryOptions = new QueryOptions();
        queryOptions.setOption("appEventID", getEventInfo().getAppEventID());
        queryOptions.addExtraItems(new String[]{field});
        queryOptions.addItem(field);
        queryOptions.setAlias(field, "");
        queryOptions.enable();
        return queryOptions;
    }

    private void loadPosterDates() {
        final QueryOptions posterDateQueryOptions = createPosterQuery("posterDate");
        // Swaps in the start-time field after posterDate was set up; results are still read
        // through getPosterDate.
        posterDateQueryOptions.replaceItem("posterStartTimeUNIX");
        applyBuildCodeFilter(posterDateQueryOptions);

        List<PosterData> data = dataManager.find(posterDateQueryOptions);

        for (PosterData posterData : data) {
            items.add(posterData.getPosterDate());
        }
    }

}
