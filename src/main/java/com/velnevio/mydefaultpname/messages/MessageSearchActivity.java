/*
 * Lists the user's messages from MessageStore, newest first, narrowed by the search text, the
 * bookmark filter, a read or unread footer choice, and the current app's client and event IDs.
 * filterItems runs the query and stores the result in the messages field; displayItems and
 * onItemClick both read that field, so list positions map straight onto it. A swipe refresh
 * requests a download of type 14, and when a DownloadSucceededEvent of that type arrives the list
 * is rebuilt on the UI thread. Footer choices change filterMode and restart filtering with the
 * current search text.
 */
package com.velnevio.mydefaultpname.messages;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MessageSearchActivity extends BaseSearchActivity implements SwipeRefreshLayout.OnRefreshListener,
		RadioGroup.OnCheckedChangeListener {

	ArrayAdapter adapter = null;
	

	/**
	 * Result of the last filterItems call, shared by the adapter and onItemClick.
	 */
	List<MessageData> messages = null;
	
	MessageStore messageStore = null;
	
	/**
	 * 0 shows all messages, 1 only unread, 2 only read; set by onCheckedChanged.
	 */
	int filterMode = 0;
	SwipeRefreshLayout swipeRefresh = null;
	
	private LabelProvider labelManager = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		messageStore = new MessageStore(this);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);

		// LinkedHashMap keeps insertion order, so the footer options appear as All, Unread, Read;
		// onCheckedChanged matches the checked button's tag against these same strings.
		Map<String, String> options = new LinkedHashMap<String, String>(3);
		options.put(getString(R.string.all), getString(R.string.all));
		options.put(getString(R.string.unread), getString(R.string.unread));
		options.put(getString(R.string.read), getString(R.string.read));
		
		FilterFooter filterFooterView = new FilterFooter.Builder(this)
				.setStyle(getConfigInfo().getHomeScreenVersion())
				.setPrimaryColor(getConfigInfo().getNavFgColor())
				.setSecondaryColor(getConfigInfo().getNavBgColor())
				.setOnCheckedChangeListener(this)
				.setAnchor((View) findViewById(R.id.holder))
				.setContainer((ViewGroup) findViewById(R.id.footer_filter_holder))
				.setOptions(options)
				.build();
		filterFooterView.show();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * The position indexes the messages list from the last filter run, which is also the list the
	 * adapter shows.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		//This will bring up the detail view:
		Navigator.openMessageDetails(this, messages.get(arg2));
	}

	

	/**
	 * Example: search text "lunch" with Unread selected gives the sort key, title and msg values
	 * of "lunch", viewed "0", and the app's client and event IDs; the bookmark condition is added
	 * only while that filter is on.
	 */
	@Override
	public final List filterItems(final CharSequence filterText) {
		QueryOptions options = new QueryOptions();

		options.setKey("sentUnixTimeStamp DESC");
		
		if (bookmarkFilterEnabled) {
			options.setOption("bookmarked", "1");
		}
		
		// With no search text entered, no title or msg condition is set.
		if (TextChecks.isNotEmptyText(filterText)) {
			options
				.setValue("title", filterText.toString())
				.setValue("msg", filterText.toString());
		}
		
		
		// Mode 0, or any other value, adds no viewed condition, so read and unread messages both
		// appear.
		if (filterMode == 1) {
			options.setOption("viewed", "0");
		} else if (filterMode == 2) {
			options.setOption("viewed", "1");
		}
		
		//Only show results for this current app.
		options.setOption("appClientID", getAccountDetails().getAppClientID());
		options.setOption("appEventID", getAccountDetails().getAppEventID());		
		
		// Stored in the field as well as returned, because displayItems and onItemClick read the
		// field.
		messages = messageStore.find(options);
		
		return messages;
	}

	/**
	 * The parameter is not used; the adapter is built from the messages field, so filterItems must
	 * have run first, and a new adapter replaces the old one each time.
	 */
	@Override
	public final void displayItems(final List things) {
		//Show the adapter
		adapter = new MessageAdapter(this, messages, messageStore, imageLoader);
		setListAdapter(adapter);
	}

	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}
	
	/**
	 * Return the title of the screen.
	 * @return
	 */
	@Override
	protected final CharSequence getTitleText() {
		return "Messages";
	}
	
	/**
	 * The {@code int} resource id of the layout of the screen.
	 * 
	 * @return layout resource id
	 */
	@Override
	protected final int getLayoutResId() {
		return R.layout.message_search;
	}
	
	@Override
	public final void onRefresh() {
		// Type 14 is the same code onEvent checks, linking this request to the list refresh.
		Navigator.startRetrieveData(getConferenceData().getEventID(), 14);
	}
			
	


	@Override
	protected final void setupActionBar() {
		// Called to set up the header, replacing the action bar and banner with a fixed "Messages"
		// title.
		labelManager = new LabelProvider(getConfigInfo().getLabels());
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle("Messages");
		BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
		setBanner(bannerViewFactory.createBannerView("Default"));
	}
	
	
	/**
	 * After an auto sync has completed we need to re-populate the list view.
	 */
	@Override
	@Subscribe(priority = 1)
	public void onEvent(DownloadSucceededEvent e) {
		// Only type 14 downloads rebuild this list; all other types go to the superclass handler.
		if (e.getType() == 14) {

			// Removing the sticky event keeps it from being delivered again to subscribers that
			// register later.
			org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(e);

			//Update the list on the UI thread.
			runOnUiThread(new MessageSearchUpdater(this));
		} else {
			super.onEvent(e);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		// The tag must be a String; it is compared against the same localized labels used to build
		// the footer.
		String value = (String) rg.findViewById(checkedId).getTag();
		
		
		// A tag matching none of the three labels leaves filterMode unchanged.
		if (value.equals(getString(R.string.all))) {
			filterMode = 0;
		} else if (value.equals(getString(R.string.unread))) {
			filterMode = 1;
		} else if (value.equals(getString(R.string.read))) {
			filterMode = 2;
		}
		// Re-runs the query with the current search text so the new mode takes effect at once.
		startFilter(filterText);
	
		
	}
	

}
