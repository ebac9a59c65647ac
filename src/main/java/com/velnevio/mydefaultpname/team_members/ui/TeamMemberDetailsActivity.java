/*
 * Builds a scrolling column of views in code for the team member named by the intent's id extra.
 * Each text or link row is added only when its value is non-empty. Contact rows open mail, the
 * dialler or a browser through ContactClickListener. The bookmark row toggles through
 * TeamMemberBookmarkAction, which calls back onBookmarkChanged. That callback queues a SyncData
 * row for FavoritePushSync, starts a sync and relabels the row through the view kept when the
 * screen was built.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberBookmarkAction;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberDataSource;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Shows one team member: photo, name, position and organization, the ways to reach them and the
 * bio. The phone numbers are shown only to the roles the event's boost settings allow. A bookmark
 * is saved and queued for the favourites push.
 */
public class TeamMemberDetailsActivity extends BaseActivity implements TeamMemberDataSource {

	/**
	 * createIntent writes this key and onCreate reads it, so the two must match.
	 */
	private static final String EXTRA_TEAM_MEMBER_ID = "teamMemberIdExtra";

	private TeamMember member = null;
	/**
	 * Every row is appended to this column, which onCreate sets before any add method runs.
	 */
	private LinearLayout holder = null;
	/**
	 * Kept so onBookmarkChanged can relabel the bookmark row. It stays null when the member is not
	 * found.
	 */
	private TextView bookmarkView = null;

	public static Intent createIntent(Context context, String id) {
		Intent intent = new Intent(context, TeamMemberDetailsActivity.class);
		intent.putExtra(EXTRA_TEAM_MEMBER_ID, id);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null when no stored member has the extra's id.
		member = new TeamMemberDao(getApplicationContext())
				.findById(getIntent().getStringExtra(EXTRA_TEAM_MEMBER_ID));

		final int padding = DeviceUtils.dpToPx(16.0F);
		final ScrollView scrollView = new ScrollView(this);
		holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		setContentView(scrollView);

		// Returning here leaves only the empty padded scroll view, with no bookmark row.
		if (member == null) {
			return;
		}

		if (TextChecks.isNotEmptyText(member.getPhoto())) {
			final ImageView photo = new ImageView(this);
			// The photo is a fixed 96 dp square that imageLoader fills from the stored photo
			// value.
			final int size = DeviceUtils.dpToPx(96.0F);
			holder.addView(photo, new LinearLayout.LayoutParams(size, size));
			imageLoader.display(photo, member.getPhoto());
		}

		// addText drops empty values, so a member with no position or organization gets no blank
		// rows.
		addText(getFullName(), 20);
		addText(member.getPosition(), 16);
		addText(member.getOrganization(), 16);

		if (TextChecks.isNotEmptyText(member.getEmail())) {
			addLink(member.getEmail(), new ContactClickListener(this, ContactClickListener.EMAIL, member.getEmail()));
		}
		// The office and cell phones depend on the account role and the event's boost settings.
		// Email and web links are shown to everyone.
		AccessControl access = new AccessControl(getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());
		if (access.isTeamMemberContactInfoVisible()) {
			if (TextChecks.isNotEmptyText(member.getOfficePhone())) {
				addLink(member.getOfficePhone(), new ContactClickListener(this, ContactClickListener.PHONE, member.getOfficePhone()));
			}
			if (TextChecks.isNotEmptyText(member.getCellPhone())) {
				addLink(member.getCellPhone(), new ContactClickListener(this, ContactClickListener.PHONE, member.getCellPhone()));
			}
		}
		addWebLink(member.getWebsite());
		addWebLink(member.getBlog());
		addWebLink(member.getLinkedIn());
		addWebLink(member.getFacebook());
		// The activity is passed as the data source, so a toggle calls back onBookmarkChanged
		// after saving.
		final TeamMemberBookmarkAction bookmark = new TeamMemberBookmarkAction(member, new TeamMemberDao(getApplicationContext()), this);
		bookmarkView = addLink(getBookmarkLabel(), new BookmarkClickListener(bookmark));
		// Every "@" is removed from the handle before it is appended to the Twitter profile
		// address, so "@jo" and "jo" open the same page.
		if (TextChecks.isNotEmptyText(member.getTwitter())) {
			addLink(member.getTwitter(), new ContactClickListener(this, ContactClickListener.LINK,
					"https://twitter.com/" + member.getTwitter().replace("@", "")));
		}

		if (TextChecks.isNotEmptyText(member.getBio())) {
			// The bio is parsed as HTML, so its tags render as formatting instead of showing as
			// text.
			addText(Html.fromHtml(member.getBio()), 14);
		}
	}

	/**
	 * First, middle and last name with suffix and credentials, skipping the empty parts.
	 */
	private String getFullName() {
		StringBuilder name = new StringBuilder();
		// Example: "Ann", empty, "Lee" and "Jr" with credentials "PhD" give "Ann Lee Jr, PhD".
		// Spaces go only between non-empty parts.
		for (String part : new String[] {member.getFirstName(), member.getMiddleName(), member.getLastName(), member.getSuffix()}) {
			if (TextChecks.isNotEmptyText(part)) {
				if (name.length() > 0) {
					name.append(' ');
				}
				name.append(part);
			}
		}
		if (TextChecks.isNotEmptyText(member.getCredentials())) {
			name.append(", ").append(member.getCredentials());
		}
		return name.toString();
	}

	private void addText(CharSequence text, int size) {
		// Null or empty text adds no view at all.
		if (!TextChecks.isNotEmptyText(text)) {
			return;
		}
		final TextView view = new TextView(this);
		view.setTextSize(size);
		view.setPadding(0, DeviceUtils.dpToPx(4.0F), 0, DeviceUtils.dpToPx(4.0F));
		view.setText(text);
		holder.addView(view);
	}

	private void addWebLink(String url) {
		if (TextChecks.isNotEmptyText(url)) {
			addLink(url, new ContactClickListener(this, ContactClickListener.LINK, url));
		}
	}

	private String getBookmarkLabel() {
		// TextChecks.isYes on the stored flag decides which action the row offers next.
		return TextChecks.isYes(member.getBookmarked()) ? "Remove Bookmark" : "Bookmark";
	}

	/**
	 * Queues the saved bookmark for the favourites push (FavoritePushSync) and relabels the row.
	 */
	@Override
	public void onBookmarkChanged(TeamMember changed) {
		SyncData data = new SyncData();
		data.setDataId(changed.getTeamMemberId());
		data.setDataType(SyncData.TEAM_MEMBER);
		// The fields are joined with "@@@" in the order FavoritePushSync reads them. The time is
		// in whole seconds by integer division, so 1500 ms becomes 1.
		data.setPostData(getAccountDetails().getAppEventID()
				+ "@@@" + getAccountDetails().getAccountID()
				+ "@@@" + getAccountDetails().getAccountKey()
				+ "@@@" + changed.getTeamMemberId()
				+ "@@@" + System.currentTimeMillis() / 1000
				+ "@@@" + changed.getBookmarked());
		// The row is saved to the sync queue before a sync is started for it.
		new SyncDataDao(getApplicationContext(), getConferenceData()).saveData(data);
		Navigator.startSync(getApplicationContext(), data);
		bookmarkView.setText(getBookmarkLabel());
	}

	/**
	 * Returns the view so onCreate can keep the bookmark row. The colour is an opaque ARGB value.
	 */
	private TextView addLink(String label, View.OnClickListener listener) {
		final TextView view = new TextView(this);
		view.setTextSize(16);
		view.setPadding(0, DeviceUtils.dpToPx(8.0F), 0, DeviceUtils.dpToPx(8.0F));
		view.setText(label);
		view.setTextColor(0xFF1565C0);
		view.setOnClickListener(listener);
		holder.addView(view);
		return view;
	}

	@Override
	protected CharSequence getTitleText() {
		return "Team Member";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	/**
	 * Toggles the bookmark, which saves it and tells the screen.
	 */
	static final class BookmarkClickListener implements View.OnClickListener {
		final TeamMemberBookmarkAction bookmark;

		BookmarkClickListener(TeamMemberBookmarkAction bookmark) {
			this.bookmark = bookmark;
		}

		@Override
		public final void onClick(View v) {
			bookmark.toggleBookmark();
		}
	}

	/**
	 * Writes an e-mail to, dials, or opens the given value.
	 */
	static final class ContactClickListener implements View.OnClickListener {
		static final int EMAIL = 0;
		static final int PHONE = 1;
		static final int LINK = 2;

		final TeamMemberDetailsActivity activity;
		final int type;
		final String value;

		ContactClickListener(TeamMemberDetailsActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		public final void onClick(View v) {
			// EMAIL and PHONE have their own actions. Any other type opens the value as a URL.
			switch (type) {
				case EMAIL:
					// Only the recipient list is filled in; the two null arguments are left to
					// ShareUtils.
					ShareUtils.sendEmail(activity, null, null, new String[] {value});
					break;
				case PHONE:
					ShareUtils.dialNumber(activity, value);
					break;
				default:
					Navigator.openUrl(activity, value);
					break;
			}
		}
	}
}
