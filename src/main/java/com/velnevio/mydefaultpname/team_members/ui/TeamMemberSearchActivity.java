/*
 * Queries the current event's team members, ordered case-insensitively by last name and then first
 * name. The query is narrowed to bookmarked members when the bookmark filter is on, and the result
 * is then filtered by TeamMemberSearchFilter on the typed text. filterItems keeps that result.
 * displayItems renders a list with name and organization binders, and onItemClick looks up the
 * tapped position in the result filterItems kept.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberSearchFilter;

import java.util.List;

/**
 * Searchable, bookmark-filterable list of the event's team members, by last name; a tap opens the
 * member's details.
 */
public class TeamMemberSearchActivity extends BaseRecyclerActivity<TeamMember> {

	private TeamMemberDao repository = null;

	/**
	 * The last filter result; onItemClick maps a row position back to its member.
	 */
	private List<TeamMember> members = null;

	public static Intent createIntent(Context context) {
		return new Intent(context, TeamMemberSearchActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// filterItems queries through this, so it must be set before any filtering runs.
		repository = new TeamMemberDao(getApplicationContext());
		setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public List<TeamMember> filterItems(CharSequence filterText) {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getConferenceData().getEventID());
		if (bookmarkFilterOn) {
			options.setOption("bookmarked", TeamMember.IS_YES);
		}
		// COLLATE NOCASE sorts names that differ only in case together; firstName breaks ties
		// within a last name.
		options.addItem("lastName COLLATE NOCASE");
		options.addItem("firstName COLLATE NOCASE");

		// Kept so onItemClick resolves positions against the list that was last returned.
		members = new TeamMemberSearchFilter().filter(repository.find(options), filterText);
		return members;
	}

	@Override
	public void displayItems(List<TeamMember> items) {
		getRecyclerView().setAdapter(new RecyclerAdapterBuilder<TeamMember>()
				.setItems(items)
				.setTextBinder(new NameBinder())
				.setSubtextBinder(new OrganizationBinder())
				.setItemClickListener(this)
				.create(this));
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
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position indexes members, so it is right only while the adapter shows that same list.
		Navigator.openTeamMemberDetails(this, members.get(position).getTeamMemberId());
	}

	@Override
	protected void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle("Team Members");
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	/**
	 * Shows "last, first", as TeamMember.toString does.
	 */
	static final class NameBinder implements ViewBinder<TeamMember, TextView> {
		@Override
		public final void bind(TeamMember item, TextView view, int position) {
			// A null name part prints as "null", through Java string concatenation.
			view.setText(item.getLastName() + ", " + item.getFirstName());
		}

		@Override
		public final void bound(TextView view) {
		}
	}

	/**
	 * Fills each row's subtext with the member's organization.
	 */
	static final class OrganizationBinder implements ViewBinder<TeamMember, TextView> {
		@Override
		public final void bind(TeamMember item, TextView view, int position) {
			view.setText(item.getOrganization());
		}

		@Override
		public final void bound(TextView view) {
		}
	}
}
