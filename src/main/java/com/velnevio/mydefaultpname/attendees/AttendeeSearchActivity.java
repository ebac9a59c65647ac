/*
 * Lists attendees in a RecyclerView, filtered by search text through an AttendeeQuery for the
 * current event. filterItems stores the result that displayItems shows and that onItemClick
 * indexes. A tap reloads the attendee by id and opens its details. The two binders fill each row's
 * name and company through an AttendeeListable.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.attendees.query.AttendeeQuery;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

import java.util.List;

/**
 * Searchable list of the event's attendees, by last name, with the company under each name; a
 * tap opens the attendee's details.
 */
public class AttendeeSearchActivity extends BaseRecyclerActivity<AttendeeData> {

	/**
	 * Shows the company as the subhead of each row.
	 */
	private static final int SHOW_COMPANY = 1 << 30;

	/**
	 * Created in onCreate, so filterItems and onItemClick work only after onCreate has run.
	 */
	private AttendeeDao repository = null;

	/**
	 * The last filter result; onItemClick maps a row position back to its attendee, whose whole
	 * record it reads again (the query fills the list columns only).
	 */
	private List<AttendeeData> attendees = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		repository = new AttendeeDao(getApplicationContext());
		setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public List<AttendeeData> filterItems(CharSequence filterText) {
		// The query is rebuilt on each filter call, with the current event id and the typed
		// keyword.
		attendees = new AttendeeQuery.Builder()
				.setEventId(getConferenceData().getEventID())
				.setKeyword(filterText)
				.setSource(repository)
				.build()
				.fetch();
		// The same list is kept in the field and returned, so row positions in the adapter match
		// indexes in attendees.
		return attendees;
	}

	@Override
	public void displayItems(List<AttendeeData> items) {
		getRecyclerView().setAdapter(new RecyclerAdapterBuilder<AttendeeData>()
				.setItems(items)
				.setTextBinder(new NameBinder(this))
				.setSubtextBinder(new CompanyBinder(this))
				.setItemClickListener(this)
				.create(this));
	}

	@Override
	public boolean isFilterEnabled() {
		return true;
	}

	@Override
	public boolean isBookmarkEnabled() {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Depends on filterItems having run; attendees is null until then.
		Navigator.openAttendeeDetails(this, repository.findById(attendees.get(position).getAttendeeID()));
	}

	@Override
	protected void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle("Attendees");
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	final AttendeeListable toListable(AttendeeData attendee) {
		// A new listable is built for each bind. The SHOW_COMPANY flag lets hasSubhead return true
		// when a company is present.
		return new AttendeeListable(attendee, getConferenceData(), SHOW_COMPANY);
	}

	static final class NameBinder implements ViewBinder<AttendeeData, TextView> {
		final AttendeeSearchActivity activity;

		NameBinder(AttendeeSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void bind(AttendeeData item, TextView view, int position) {
			view.setText(activity.toListable(item).getTitle());
		}

		@Override
		public final void bound(TextView view) {
		}
	}

	static final class CompanyBinder implements ViewBinder<AttendeeData, TextView> {
		final AttendeeSearchActivity activity;

		CompanyBinder(AttendeeSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void bind(AttendeeData item, TextView view, int position) {
			AttendeeListable listable = activity.toListable(item);
			// Null is set when there is no company, so a recycled row does not keep the previous
			// attendee's company.
			view.setText(listable.hasSubhead() ? listable.getSubhead() : null);
		}

		@Override
		public final void bound(TextView view) {
		}
	}
}
