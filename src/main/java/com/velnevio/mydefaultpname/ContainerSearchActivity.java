/*
 * Shows the events inside one container and lets the user narrow them with a footer of radio
 * buttons built from the container's filter map. Each button's tag is a number stored in
 * orderingState. States 1 and 5 list events directly, while 2, 3 and 4 first list distinct years,
 * topics or audiences, and tapping one of those lists the matching events. filterItems builds the
 * query for the current state, and displayItems picks either a plain string adapter or an
 * event-row adapter. showEvents and allowBack track which list is on screen, so back returns from
 * an event list to its grouping list.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ContainerSelectMenu;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.apps.AppSelection;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContainerSearchActivity extends BaseSearchActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Holds the adapter last passed to setListAdapter; onItemClick reads rows from it, and the
	 * row's type decides between a grouping value and an event.
	 */
	ListAdapter listAdapter = null;

	/**
	 * Numeric key of the checked footer button, parsed from its tag: 1 and 5 list events, 2 groups
	 * by year, 3 by topic, 4 by audience, and 5 also sets the loggedIn query flag.
	 */
	int orderingState = 1;
	ContainerInfo containerInfo = null;
	/**
	 * Filter key to label pairs from the container; iteration order sets the button order and the
	 * first entry is checked on start.
	 */
	LinkedHashMap<String, String> filterMap = null;

	/**
	 * Grouping values chosen by a row tap; getBaseAdapter clears them again in displayItems, so
	 * each value applies to a single query only.
	 */
	String yearFilter = null;
	String topicFilter = null;
	String audienceFilter = null;
	/**
	 * Set once the grouping list has been shown in states 2 to 4, so the next displayItems builds
	 * event rows instead of strings.
	 */
	boolean showEvents = false;
	/**
	 * False while an event list opened from a grouping value is on screen; onBackPressed then
	 * returns to the grouping list instead of leaving.
	 */
	boolean allowBack = true;
	
	private ImageOptions imageLoader = null;

	/**
	 * Event id from the intent; it selects the container, scopes the event query, and the matching
	 * event is dropped from the results.
	 */
	private String containerEventId;
	/**
	 * Bucket from the intent; "Other Events" is stored as an empty string, so it still reaches the
	 * query as an empty eventBucket option, while the title keeps the original text.
	 */
	private String bucket = null;
	private AppSelection appSelection = new AppSelection();
	
	private ContainerDao containerSource = null;
	private AppInfoDao appSource = null;

	/**
	 * Sorts AppInfo rows by their order string, descending and ignoring case, because it compares
	 * the second argument to the first. For example, orders "a" and "B" give
	 * "B".compareToIgnoreCase("a") > 0, so "B" comes first. Both arguments must be AppInfo rows
	 * with a non-null order.
	 */
	public static final class OrderComparator implements Comparator<Object> {
		@Override
		public final int compare(Object previous, Object current) {
			String ascending = ((AppInfo) current).getOrder();
			String descending = ((AppInfo) previous).getOrder();
			return (ascending.compareToIgnoreCase(descending));			 
		}
	}

	
	private String eventFilterCode = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		refreshSession();
		containerSource = new ContainerDao(this);
		QueryOptions qo = new QueryOptions();
		// setupActionBar reads containerInfo and bucket, so both are set before the base onCreate
		// runs.
		containerEventId = getIntent().getStringExtra("containerEventIdExtra");
		if (TextChecks.isNotEmptyText(containerEventId)) {
			qo.setOption("containerEventId", containerEventId);
		}
		// Without an event id the options are empty and the first container found is used;
		// containerInfo must not be null, because the filter map and the title are read from it
		// below.
		containerInfo = containerSource.findFirst(qo);
		
		bucket = getIntent().getStringExtra("bucketExtra");
		eventFilterCode = getIntent().getStringExtra("eventFilterCodeExtra");
		String bucketTitle = bucket;
		
		if (bucket != null && bucket.equals("Other Events")) {
			bucket = "";
		}
		
		super.onCreate(savedInstanceState);
		//Restore the last known state of the activity, if there is one
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState");
			// Only orderingState and allowBack come back from the bundle; the grouping filters
			// always restart empty, with the grouping list not yet shown.
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
			allowBack = savedInstanceState.getBoolean("allowBackState");
		}
		
		appSource = new AppInfoDao(this);
		
		ImageOptions.Builder b = new ImageOptions.Builder();
		// A second set of image options, cached in memory and on disk, that displayItems hands to
		// the event-row adapter alongside the base class loader.
		imageLoader = b.setCacheInMemory(true).setCacheOnDisk(true).setResetViewBeforeLoading().setShowImageOnLoading().build();
		
		boolean firstButton = true;
		
		//If this is the activity's first run, populate the filters
		if (filterMap == null) {
			filterMap = containerInfo.getFilterMap();
		}
		// With an empty filter map no footer is added, and orderingState keeps its default or
		// restored value.
		boolean hasFilters = (filterMap.size() > 0);
		if (hasFilters) {
		    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    // Inflated without a parent so it can be added to the search layout with explicit
		    // bottom-aligned layout params.
		    View v = inflater.inflate(R.layout.filter_footer_group, null);
			RadioGroup myRadioGroup = (RadioGroup)v.findViewById(R.id.footer_filter_group);
			
			ViewGroup parent = (ViewGroup)findViewById(R.id.default_search_layout);
			RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    rr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    parent.addView(v, rr);
		    
			RelativeLayout holder = (RelativeLayout) this.findViewById(R.id.holder);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.getLayoutParams();
		    // Keeps the list holder above the footer; the rule relies on the inflated footer root
		    // having an id.
		    params.addRule(RelativeLayout.ABOVE, v.getId());
		    holder.setLayoutParams(params);
		    
		    
		    
			for (Map.Entry<String, String> s : containerInfo.getFilterMap().entrySet()) {
				// Each button's tag is the filter key, which onCheckedChanged parses as an
				// integer, so every key must be numeric.
				RadioButton rb = (RadioButton) inflater.inflate(R.layout.filter_footer_radio_button, myRadioGroup, false);
				rb.setText(s.getValue());
				rb.setTag(s.getKey());
				myRadioGroup.setOnCheckedChangeListener(this);
				myRadioGroup.addView(rb); 
				// The listener is attached before the first check, so checking the first button
				// fires onCheckedChanged and starts the first filter in that button's state.
				if (firstButton) {
					myRadioGroup.check(rb.getId());
					firstButton = false;
				}
			}
		}

		findViewById(R.id.manage_content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openSearchContentApps(ContainerSearchActivity.this);
			}
		});
		
		findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openSettings(ContainerSearchActivity.this, 1);
			}
		});
		
		// The title shows the bucket as passed in, including "Other Events"; otherwise it shows
		// the container title.
		if (TextChecks.isNotEmptyText(bucketTitle)) {
			TextView t = (TextView)findViewById(com.facebook.stetho.R.id.title);
			t.setText(bucketTitle);
		} else {
			TextView t = (TextView)findViewById(com.facebook.stetho.R.id.title);
			t.setText(containerInfo.getTitle());
		}

		
		
	}

	@Override
    protected void onResume() {
        refreshSession();
        super.onResume();

    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("orderingState", orderingState);
		
		outState.putString("yearFilterState", yearFilter);
		outState.putString("topicFilterState", topicFilter);
		outState.putString("audienceFilterState", audienceFilter);
		outState.putBoolean("allowBackState", allowBack);
		outState.putBoolean("showEventsState", showEvents);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			// Applies the same restore rules as onCreate: the state and the back flag come from
			// the bundle, and the grouping filters are reset.
			orderingState = savedInstanceState.getInt("orderingState");
			allowBack = savedInstanceState.getBoolean("allowBackState");

			yearFilter = null;
			topicFilter = null; 
			audienceFilter = null;
			showEvents = false;

			
		}
		
		
		
	}
	
	@Override
	public void onBackPressed() {
		// Back from an event list opened through a grouping value clears the filters and re-runs
		// the filter, which in states 2 to 4 lists the grouping values again; any other back
		// leaves the activity.
		if (showEvents && allowBack == false) {
			getBaseAdapter();
			allowBack = true;
			showEvents = false;
			startFilter(filterText);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Filters are cleared first, so only the tapped value is set for the next query. String
		// rows are grouping values; any other row is an AppInfo that gets launched.
		getBaseAdapter();
		if (listAdapter.getItem(position) instanceof String) {
			if (orderingState == 2) {
				allowBack = false;
				yearFilter = (String)listAdapter.getItem(position);
				startFilter(filterText);
			} else if (orderingState == 4) {
				allowBack = false;
				audienceFilter = (String)listAdapter.getItem(position);
				startFilter(filterText);
			} else if (orderingState == 3) {
				allowBack = false;
				topicFilter = (String)listAdapter.getItem(position);
				startFilter(filterText);
			}
		} else {
			AppInfo ai = ((AppInfo) listAdapter.getItem(position));
			AppLauncher hub = new AppLauncher(this, ai);
			hub.launch();
		}
	}
	
	// Clears the text of the search box
	static void clearSearch(ContainerSearchActivity activity) {
		activity.clearSearchIfBlank();
	}

	// Clears the year, audience and topic filters
	private void getBaseAdapter() {
		yearFilter = null;
		audienceFilter = null;
		topicFilter = null;
	}
	
	@Override
	public final List filterItems(CharSequence filter) {
		// The query is scoped by event id, bucket and event filter code where present; a null
		// bucket adds no bucket option, but an empty one does.
		QueryOptions qo = new QueryOptions();
		if (TextChecks.isNotEmptyText(containerEventId)) {
			qo.setOption("janusEventId", containerEventId);
		}
		if (bucket != null) {
			qo.setOption("eventBucket", bucket);
		}
		
		if (TextChecks.isNotEmptyText(eventFilterCode)) {
			qo.setOption("eventFilterCode", eventFilterCode);
		}
		
		// Events come newest first, so years are collected newest first and each is kept once. The
		// timestamp is in seconds, and appending "000" makes milliseconds, for example "1500"
		// becomes 1500000.
		if (orderingState == 2 && yearFilter == null) {
			showEvents = false;
			qo.addExtraItems(new String[]{"startUnixTimeStamp"});
			qo.addItem( "startUnixTimeStamp DESC");
			List<AppInfo> info = appSource.find(qo);
			Calendar cal = Calendar.getInstance();
			List<String> years = new ArrayList<String>();
			for (AppInfo i : info) {
				cal.setTimeInMillis(Long.valueOf(i.getStartUnixTimeStamp() + "000"));
				String y = "" + cal.get(Calendar.YEAR);
				if (!years.contains(y)) {
					years.add(y);
				}
			}
			return years;
		} else if (orderingState == 4 && audienceFilter == null) {
			showEvents = false;
			qo.addExtraItems(new String[]{"eventAudience"});
			List<AppInfo> info = appSource.find(qo);
			List<String> audiences = new ArrayList<String>();
			
			for (AppInfo i : info) {
				// Audiences are stored as one string joined by "@@@". Blank parts are dropped and
				// the others are kept untrimmed, so "A@@@ @@@B" yields A and B. The result is
				// sorted in String natural order.
				String[] spl = i.getEventAudience().split("@@@");
				for (String a : spl) {
					if (!audiences.contains(a) && !"".equals(a.trim())) {
						audiences.add(a);
					}
				}
			}
			Collections.sort(audiences);
			return audiences;
		} else if (orderingState ==3 && topicFilter == null) {
			showEvents = false;
			qo.addExtraItems(new String[]{"eventTopic"});
			List<AppInfo> info = appSource.find(qo);
			List<String> topics = new ArrayList<String>();
			
			for (AppInfo i : info) {
				// Topics are split, de-duplicated and sorted the same way as audiences.
				String[] spl = i.getEventTopic().split("@@@");
				for (String a : spl) {
					if (!topics.contains(a) && !"".equals(a.trim())) {
						topics.add(a);
					}
				}
			}
			Collections.sort(topics);
			return topics;
		} else {
			qo.setOption("skipEvent", "0");
			if (orderingState == 5) {
				qo.setFlag("loggedIn");
			}
			
			if (yearFilter != null) {
				// Grouping values become %value% patterns, so a value found anywhere in the field
				// matches.
				qo.setLabel("eventDate", "%" + yearFilter + "%");
			}
			
			if (topicFilter != null) {
				qo.setLabel("eventTopic", "%" + topicFilter + "%");
			}
			
			if (audienceFilter != null) {
				qo.setLabel("eventAudience", "%" + audienceFilter + "%");
			}
			
			qo.addItem( "startUnixTimeStamp DESC"); 
			java.util.List appList = appSource.find(qo);
			// The query returns rows newest first and Collections.sort is stable, so rows with
			// equal order strings keep that newest-first order.
			Collections.sort(appList, new OrderComparator());
			
			// The container's own event is left out; without the extra, equals against null is
			// false and every row is kept.
			String skipEventId = getIntent().getStringExtra("containerEventIdExtra");
			List<Object> newList = new LinkedList<Object>();
			for (Object o : appList) {
				if (!((AppInfo) o).getEventID().equals(skipEventId)) {
					newList.add(o);
				}
			}
			
			return newList;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View myRadioButton = group.findViewById(checkedId);
		// Switching buttons resets showEvents, so states 2 to 4 always start again from the
		// grouping list.
		orderingState = Integer.valueOf((String)myRadioButton.getTag());
		showEvents = false;
		startFilter(filterText);
	}
	
	@Override
	public final void displayItems(List filteredItemList) {
		// Clearing the filters here means a grouping value applies only to the query that just
		// ran.
		getBaseAdapter();
		// In states 2 to 4 the first display shows strings and sets showEvents, and the display
		// after a tap falls through to event rows. States 1 and 5 always get event rows.
		if (orderingState != 1 && orderingState != 5 && !showEvents) {
			showEvents = true;
			listAdapter = new ArrayAdapter<String>(this, R.layout.menu_list_row, R.id.list_content, filteredItemList);
		} else {
			listAdapter = new ESListableAdapter<AppInfo>(
	        		this,
	        		R.layout.listable_container_row, 
		        	filteredItemList,
					appSelection,
					super.imageLoader,
					imageLoader
					);
			filteredItemList.size();
		}
		
		setListAdapter(listAdapter);
	}
	
	public void gotoSettings(View view) {
		Navigator.openSettings(this, 1);
	}
	
	@Override
	protected final void setupActionBar() {
		ContainerSelectMenu bar = new ContainerSelectMenu(getConferenceData());
		actionBar = bar;
		// "Other Events" became an empty bucket in onCreate, so here it falls back to the
		// container title.
		if (TextChecks.isNotEmptyText(bucket)) {
			bar.setTitle(bucket);
		} else {
			bar.setTitle(containerInfo.getTitle());
		}
		
		BannerViewFactory factory = new BannerViewFactory(EventScribeApplication.getContainerInfo(), super.imageLoader);
		setBanner(factory.createBannerView("Event"));
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.container_search;
	}
	
	/**
	 * No search box, bookmark filter or info bar: the list is driven only by the footer buttons
	 * and row taps.
	 */
	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}
}
