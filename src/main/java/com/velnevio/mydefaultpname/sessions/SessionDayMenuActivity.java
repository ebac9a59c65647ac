/*
 * Lists the distinct session dates without their years and, on a tap, opens either the
 * super-session menu or a presentation search for that date. filterItems builds two parallel
 * lists: days holds the shortened labels that are shown, and daysSeen holds the full stored dates
 * at the same positions. onItemClick relies on that shared indexing to turn a tapped position back
 * into a full date. Filtering and bookmarks are turned off for this screen.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.TextBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of dates. Selecting a specific date will display sessions for that given date.
 *
 */
public class SessionDayMenuActivity extends BaseRecyclerActivity<String> {

	private RecyclerViewAdapter adapter = null;
	/**
	 * Shown labels; entry i is the shortened form of daysSeen entry i.
	 */
	private List<String> days = new ArrayList<String>();
	/**
	 * Full stored dates in display order; it also stops a date from being added twice across
	 * repeated filterItems calls.
	 */
	private volatile List<String> daysSeen = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(!getAccount().isEventInfoDownloaded()) {
			Toast.makeText(this,
					"Event Information is still being downloaded.  Please be patient.",
					Toast.LENGTH_LONG).show();
		}

		setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public final List<String> filterItems(CharSequence chars) {
		// Queries the distinct dates again on every call; the typed text is ignored.
		List<SessionData> sessions = new SessionDao(getApplicationContext(), getConferenceData()).getDistinctDates();
		for (SessionData session : sessions) {
			// Records with a null date are skipped, and a date already listed is not added again,
			// so both lists only ever grow with new dates.
			if (session.getDate() != null && !daysSeen.contains(session.getDate())) {
				days.add(session.getDateNoYear());
				daysSeen.add(session.getDate());
			}
		}
		// Returns the same list object each time, filled in place.
		return days;
	}

	@Override
	public final void displayItems(List<String> days) {

		TextBinder textBinder = new TextBinder();

		adapter = new RecyclerAdapterBuilder<String>()
				.setItems(days)
				.setTextBinder(textBinder)
				.setLayoutResId(
						R.layout.recycler_title_row
				)
				.setItemClickListener(this)
				.create(this);
		getRecyclerView().setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Valid only while days and daysSeen line up by index, which filterItems keeps by adding
		// to both together.
		String selectedDate = daysSeen.get(position);

		// With super sessions, the full date goes to the super-session menu under "dateExtra";
		// otherwise a presentation search runs with option 10 and the key "date".
		if(getConfigInfo().hasSuperSessions()) {
			Intent superSessionMenu = new Intent(this,
					SuperSessionMenuActivity.class);
			superSessionMenu.putExtra("dateExtra", selectedDate);
			startActivity(superSessionMenu);
		} else {
			Navigator.searchPresentationsByKey(this, 10, 
					"date", selectedDate);
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(),
				imageLoader, getTracker())
                .createBannerView("Presentations"));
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
