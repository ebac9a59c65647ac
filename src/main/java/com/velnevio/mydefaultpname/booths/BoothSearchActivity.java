/*
 * Lists the event's booths in either sponsor mode or exhibitor mode, chosen from intent extras,
 * and re-queries whenever the ordering, the visited filter or the search text changes. Each change
 * updates state fields and calls startFilter. filterItems builds QueryOptions from those fields
 * and stores the booths it finds, and displayItems then wraps either the category strings or that
 * stored booth list in an adapter. In exhibitor search, a footer of ordering buttons is added
 * below the list, and its footer tasks are posted to the UI thread. Tapping a category limits the
 * next name-ordered query to that category.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows all Booths and optionally filters by visited or faved.
 */
public class BoothSearchActivity extends BaseSearchActivity {
	
	/**
	 * Same key as the literal read in onCreate, so a caller can pass a category that limits the
	 * first booth query.
	 */
	public static String categoryExtra = "category";
	public static String isExhibitorExtra = "isExhibitor";
	
	ListAdapter adapter = null;
	List<BoothData> booths = null;
	TextView exhibitorNameOrd = null;
	TextView boothNumberOrd = null;
	TextView categoriesOrd = null;
	BoothDao dataSource = null;
	// 1 = booth number, 2 = exhibitor name, 3 = categories
	volatile int ordering = 2;
	
	boolean sponsorsOnly = false;
	boolean exhibitorsOnly = false;
	
	String sponsorLabel = ""; 
	String category = null;
	boolean visitedOnly = false;
	ImageView visitedFilterView = null;
	/**
	 * Read once when the activity object is built and reused by displayItems for its booth and
	 * logo display flags.
	 */
	ConfigInfo config = EventScribeApplication.getConfigInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		// Both mode flags are read before super.onCreate because getLayoutResId and
		// hasBookmarkFilter depend on them and the base setup may ask for them.
		sponsorsOnly = getIntent().getBooleanExtra("isSponsors", false);
		this.exhibitorsOnly = getIntent().getBooleanExtra(isExhibitorExtra, false);
		
		super.onCreate(savedInstanceState);	

		visitedFilterView = (ImageView) findViewById(R.id.visited_filter);
		
		dataSource = new BoothDao(getApplicationContext());
		
		sponsorLabel = getIntent().getStringExtra("sponsorLabel");
		
		category = getIntent().getStringExtra("category");
		
		ordering = getIntent().getIntExtra("ordering", 2);
		
		if (isExhibitorSearch()) {
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View inflatedView = inflater.inflate(R.layout.exhibitor_search_footer, null);
			final View rootView = findViewById(R.id.default_search_layout);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
			);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			// The footer is pinned to the bottom of the root layout, and the list holder is then
			// placed above it so the last rows are not covered by the footer.
			ViewGroup.class.cast(rootView).addView(inflatedView, rlp);
			final View footerView = findViewById(R.id.booth_search_footer);
			footerView.setBackground(getResources().getDrawable(R.drawable.title_bar_gradient));
			exhibitorNameOrd = (TextView) footerView.findViewById(R.id.exhibitor_name_ord);
			boothNumberOrd = (TextView) footerView.findViewById(R.id.booth_num_ord);
			categoriesOrd = (TextView) footerView.findViewById(R.id.categories_ord);
			if ("11900".equals("986")) {
				categoriesOrd.setVisibility(View.GONE);
			}
			final RelativeLayout holder = (RelativeLayout) findViewById(R.id.holder);
			RelativeLayout.LayoutParams listParam = (RelativeLayout.LayoutParams)holder.getLayoutParams();
			listParam.addRule(RelativeLayout.ABOVE, footerView.getId());
			holder.setLayoutParams(listParam);
			
			// Restores the footer for the starting ordering: 2 also runs a name query through
			// setExhibitorNamesOrd, while 1 and any other value only post the matching footer
			// task.
			if (ordering == 2)
				setExhibitorNamesOrd(null);
			else if (ordering == 1)
				this.showBoothNumbersOrdering();
			else
				getBaseAdapter();
			
		}
		
		// Warns when exhibitor data has not finished downloading yet.
		if (!getAccountDetails().isExhibitorsDownloaded()) {
			ToastUtil.showToast(this, this.getString(R.string.event_info_downloading));
		}
	}
	
	@Override
	public final boolean hasSessionInfoBar() {
    	return false;
    }
	
	@Override
	public final boolean hasSearchBox() {
    	return false;
    }
	
	@Override
	protected final int getLayoutResId() {
		
		// Exhibitor mode gets its own layout; every other mode, including sponsor mode, uses the
		// sponsor layout.
		if (exhibitorsOnly) return R.layout.exhibitor_search;
		else return R.layout.sponsor_search;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		
		// In category ordering the rows are plain strings. Tapping one stores it as the category
		// and switches to name ordering, so the next query is limited to that category's keywords.
		if (this.ordering == 3) {
			category = (String) this.adapter.getItem( position );
			setExhibitorNamesOrd(null);
		} else	{
			final BoothData data = (BoothData) this.adapter.getItem( position );
			if ( !sponsorsOnly ) Navigator.openBoothDisplay(this, data);
			else {
				// A sponsor tap opens only a non-empty website; tapping a sponsor without one does
				// nothing.
				if ( data.getCompanyWebsite() != null 
				     && !data.getCompanyWebsite().equals("") ) {
					
					Navigator.openUrl(this,data.getCompanyWebsite());
				}
			}
		}
	}
	
	//onClick methods
	public void setExhibitorNamesOrd(View view) {
		// In these footer click handlers the footer is updated only in exhibitor search, but the
		// ordering change and the refilter happen in every mode.
		if (isExhibitorSearch()) {
			runOnUiThread(new ShowExhibitorNamesTask(this));
		}
		ordering = 2;
		startFilter(filterText);
	}
	public void setCategoriesOrd(View view) {
		if (isExhibitorSearch()) {
			getBaseAdapter();
		}
		ordering = 3;
		startFilter(filterText);
	}
	
	private void getBaseAdapter() {
		runOnUiThread(new ShowCategoriesTask(this));
	}
	
	public void setBoothNumbersOrd(View view) {
		if (isExhibitorSearch()) {
			this.showBoothNumbersOrdering();
		}
		ordering = 1;
		startFilter(filterText);
	}
	
	private void showBoothNumbersOrdering() {
		runOnUiThread(new ShowBoothNumbersTask(this));
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		// Sponsor lists get no bookmark filter; all other modes do.
		boolean hasBookmarkFilter = true;
		if (sponsorsOnly) {
			hasBookmarkFilter = false;
		}
		return hasBookmarkFilter;
	}
	
	public void toggleVisitedFilter(View view) {
		// Flips the visited flag, swaps the filter icon to match, then re-runs the query with the
		// current search text.
		if ( !visitedOnly ) {
			imageLoader.display(visitedFilterView, "drawable://" + R.drawable.visited_filter_on);
			visitedOnly = true;
		} else {
			imageLoader.display(visitedFilterView, "drawable://" + R.drawable.visited_filter_off);
			visitedOnly = false;
		}
		startFilter(filterText);
	}
	
	@Override
	public final List filterItems(CharSequence seq) {
		
		List strList = null;
		
		// Category ordering queries category names under the account's event ID, while booth
		// queries use the conference data's event ID.
		if (ordering == 3) {
			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", getAccountDetails().getAccountEventID());
			strList = dataSource.getCategories(options,seq);
		} else {
			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", getConferenceData().getEventID());
			
			if (visitedOnly) options.setOption("visited","1");
			
			if (sponsorsOnly) options.setOption("isSponsor","1");
			else if (exhibitorsOnly) options.setOption("isExhibitor", "1");
			
			if (category != null ) options.setLabel("companyKeywords",category);
			if (bookmarkFilterEnabled) options.setOption("bookmarked", "1");
					
			// Non-empty search text is set as the value for both companyName and
			// companyBoothNumber; blank text adds neither.
			if (TextChecks.isNotEmptyText(seq)) {
				options.setValue("companyName",seq.toString())
						.setValue("companyBoothNumber",seq.toString());
			}
			
			// Sponsors are always ordered by sponsorLevel, ignoring case, whatever the ordering
			// field holds.
			if (sponsorsOnly) {
				
				String str = String.format("%s COLLATE NOCASE", "sponsorLevel");
				options.setKey(str);
				
				booths = dataSource.find(options);
			} else {
				
				// Name ordering is done by the query, with higher BoothOrderModifier first.
				// Booth-number ordering is done in memory after the find.
				if (ordering == 2) options.setKey("BoothOrderModifier DESC, companyName");
					
				booths = dataSource.find(options);
				
				// Ordering is never 3 here, so this sort serves ordering 1 (and any value other
				// than 2), e.g. "10", "9", "A2" becomes "9", "10", "A2".
				if (ordering != 2) Collections.sort(booths, new BoothNumberComparator());
			}
			// Also kept in the booths field, because the booth adapters in displayItems read that
			// field rather than the items argument.
			strList = booths;
		}
		
		return strList;
	}
	
	@Override
	public final void displayItems(List items) {
		
		// Clears a tapped category after the one query that used it, so later refilters are not
		// limited to it.
		if (category != null) category = null;
		
		if (ordering == 3) {
			// Category rows are the strings returned by filterItems; the booth adapters below use
			// the booths field set by that same call.
			adapter = new ArrayAdapter<String>(this, R.layout.menu_list_row, R.id.list_content, items);
		} else if (sponsorsOnly) {
			adapter = 
				new BoothSponsorAdapter(
						this, booths, dataSource, 
						ordering, !sponsorsOnly, imageLoader, 
						config.showExBooths(),
						config.hideExLogos(),
						this.getConferenceData());
		} else {
			adapter = 
				new BoothListAdapter(
						this, R.layout.booth_search_list, booths, dataSource, 
						ordering, !sponsorsOnly, imageLoader, 
						config.showExBooths(),
						config.hideExLogos(),
						this.getConferenceData());
		}
		
		this.setListAdapter(adapter);
	}
	
	/**
	 * Convenience method that verifies that we are in exhibitor search mode.
	 */
	private boolean isExhibitorSearch() {
		// Requires booth display enabled in config and a non-sponsor list. onCreate and the click
		// handlers decide from this whether footer views exist and get updated.
		return EventScribeApplication.getConfigInfo().showExBooths()
			   && !sponsorsOnly;
	}
	
	@Override
	protected final void setupActionBar() {

		actionBar = ActionBarFactory.create(16, getConferenceData());
    	
		BannerView basead = new BannerViewFactory(
				getAppInfo(), getBannerDao(),
				imageLoader, getTracker()).createBannerView(
					"Default");
		this.setBanner(basead);
		
    }
	
	/**
	 * Puts all footer ordering buttons back into their unselected look.
	 */
	static void resetFooterButtons(BoothSearchActivity activity) {
		// Precondition: these footer views are assigned only when isExhibitorSearch held during
		// onCreate; otherwise the fields are null.
		activity.exhibitorNameOrd.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.exhibitorNameOrd.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.boothNumberOrd.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.boothNumberOrd.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrd.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrd.setBackgroundResource(R.drawable.action_bar_footer_unselected);
	}
	
	/**
	 * Compares booth numbers.
	 */
	public static final class BoothNumberComparator implements Comparator {
		@Override
		public final int compare(final Object o1, final Object o2) {
			return compareBoothNumbers((BoothData)o1, (BoothData)o2);
		}
		
		/**
		 * Both numbers numeric compares as integers, e.g. "9" before "10"; a numeric number comes
		 * before a non-numeric one, and two non-numeric numbers are compared as text ignoring
		 * case. A null booth number compared as text throws here.
		 */
		private static int compareBoothNumbers(final BoothData d1, final BoothData d2) {
			Integer i1 = parseBoothNumber(d1.getCompanyBoothNumber());
			Integer i2 = parseBoothNumber(d2.getCompanyBoothNumber());
			if (i1 != null && i2 != null) {
				// Uses explicit comparisons rather than subtraction, so pairs such as
				// Integer.MIN_VALUE and 1 cannot overflow into the wrong sign.
				return (i1.intValue() < i2.intValue()) ? -1 : ((i1.intValue() == i2.intValue()) ? 0 : 1);
			}
			if (i1 != null) return -1;
			if (i2 != null) return 1;
			return d1.getCompanyBoothNumber().compareToIgnoreCase(d2.getCompanyBoothNumber());
		}
		
		private static Integer parseBoothNumber(final String number) {
			try {
				// Null or non-numeric text such as "12A" throws NumberFormatException and yields
				// null. A leading sign is accepted, so "-3" counts as numeric.
				return Integer.valueOf(Integer.parseInt(number));
			} catch (NumberFormatException nfe) {
				return null;
			}
		}
	}

}
