/*
 * Builds the booth page in code as one scrolling column, adding each section only when its text is
 * present. onCreate reads the booth from the intent, and every add helper appends to the shared
 * holder, so the order of calls in onCreate is the order on screen. The bookmark and visited links
 * each wrap the booth in a fresh BoothListable per tap to toggle the flag, then relabel themselves
 * from the booth's flags. The options item sendInfo passes the booth's company ID to
 * SendExhibitorInfoActivity.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.menu.items.MakeContactMenuItem;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.menu.items.TakeNotesMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.person.PersonMapper;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

/**
 * Shows one booth (extra "boothData"): logo, company name, booth number and sponsor level, the
 * description and address, the ways to reach the company, its co-exhibitors, and bookmark and
 * visited toggles that are saved and synced the way the booth list does it, and the booth's menu:
 * notes, its staff, and (action bar) send my information.
 */
public class BoothDisplayActivity extends BaseActivity {

	/**
	 * The booth shown; null when the intent has no "boothData" extra, in which case the page stays
	 * empty and the menu action that needs it is skipped.
	 */
	BoothData booth = null;
	/**
	 * The column that addText and addLink append to.
	 */
	private LinearLayout holder = null;
	/**
	 * Kept so the click listeners can change the label in place after a toggle.
	 */
	TextView bookmarkView = null;
	TextView visitedView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		booth = (BoothData) getIntent().getSerializableExtra("boothData");

		// 16dp converted to pixels once and used on all four sides of the column.
		final int padding = DeviceUtils.dpToPx(16.0F);
		final ScrollView scrollView = new ScrollView(this);
		holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		setContentView(scrollView);

		// Returns only after setContentView, so a missing extra shows an empty scroll view instead
		// of failing on the booth getters below.
		if (booth == null) {
			return;
		}

		// Full width at a fixed 96dp height; adjustViewBounds lets the image keep its aspect ratio
		// inside that box.
		if (booth.hasLogo()) {
			final ImageView logo = new ImageView(this);
			logo.setAdjustViewBounds(true);
			holder.addView(logo, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(96.0F)));
			imageLoader.display(logo, booth.getBitmapURL());
		}

		addText(booth.getCompanyDisplayName(true), 20);
		if (TextChecks.isNotEmptyText(booth.getCompanyBoothNumber())) {
			addText("Booth " + booth.getCompanyBoothNumber(), 16);
		}
		// No emptiness check is needed here because addText already skips null or empty text.
		addText(booth.getSponsorLevelLabel(), 16);
		if (TextChecks.isNotEmptyText(booth.getCompanyDescriptionLong())) {
			// The long description is rendered as HTML.
			addText(Html.fromHtml(booth.getCompanyDescriptionLong()), 14);
		}
		// An address with no parts comes back as "", which addText then skips.
		addText(getAddress(), 14);

		if (TextChecks.isNotEmptyText(booth.getCompanyTelephone())) {
			addLink(booth.getCompanyTelephone(), new ContactClickListener(this, ContactClickListener.PHONE, booth.getCompanyTelephone()));
		}
		if (TextChecks.isNotEmptyText(booth.getCompanyEmail())) {
			addLink(booth.getCompanyEmail(), new ContactClickListener(this, ContactClickListener.EMAIL, booth.getCompanyEmail()));
		}
		addWebLink(booth.getCompanyWebsite());
		addWebLink(booth.getCompanyFacebook());
		addWebLink(booth.getCompanyLinkedIn());
		addWebLink(booth.getCompanyInstagram());
		if (TextChecks.isNotEmptyText(booth.getCompanyTwitter())) {
			addLink(booth.getCompanyTwitter(), new ContactClickListener(this, ContactClickListener.LINK,
					"https://twitter.com/" + booth.getCompanyTwitter().replace("@", "")));
		}
		if (booth.hasCoExhibitors()) {
			addLink("Co-Exhibitors", new CoExhibitorsClickListener(this));
		}

		// Both labels are computed from the booth's flags as loaded.
		bookmarkView = addLink(getBookmarkLabel(), new BookmarkClickListener(this));
		visitedView = addLink(getVisitedLabel(), new VisitedClickListener(this));

		// The booth's menu: notes on it, and its staff (restricted when it has none).
		final LinearLayout menu = new LinearLayout(this);
		// Staff are looked up by event and booth; the first one found becomes the menu's person,
		// and null is passed when the booth has none.
		final QueryOptions options = new QueryOptions();
		options.setOption("appEventID", booth.getAppEventID());
		options.setOption("boothID", booth.getBoothID());
		final List<BoothSpeakerData> staff = new BoothSpeakerDao(getApplicationContext()).find(options);
		final MenuItem2.Builder builder = new MenuItem2.Builder(this).setBooth(booth)
				.setSessionData(getConferenceData()).setAccount(getAccount())
				.setPerson(staff.isEmpty() ? null : PersonMapper.fromBoothSpeaker(staff.get(0)));
		menu.addView(new TakeNotesMenuItem().createView(builder));
		menu.addView(new MakeContactMenuItem().createView(builder));
		holder.addView(menu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(56.0F)));
	}

	/**
	 * The booth menu's send-info item asks the exhibitor for information.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Requires a booth; otherwise the item falls through to the base class.
		if (item.getItemId() == R.id.sendInfo && booth != null) {
			startActivity(new Intent(this, SendExhibitorInfoActivity.class).putExtra("companyID", booth.getCompanyID()));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The label names the action the tap will take, so a bookmarked booth shows "Remove Bookmark".
	 */
	final String getBookmarkLabel() {
		return TextChecks.isYes(booth.getBookmarked()) ? "Remove Bookmark" : "Bookmark";
	}

	final String getVisitedLabel() {
		return TextChecks.isYes(booth.getVisited()) ? "Mark as Not Visited" : "Mark as Visited";
	}

	/**
	 * The list item that saves and syncs the booth's flags.
	 */
	final BoothListable toListable() {
		// A new wrapper each call, around the same booth object and the current event.
		return new BoothListable(booth, getConferenceData(), 0);
	}

	/**
	 * The address lines, then city and state, one per line.
	 */
	private String getAddress() {
		// Example: address1 "10 Main St", city "Springfield", no state gives "10 Main
		// St\nSpringfield"; with no city and state "IL" the line is "IL" without a leading comma.
		StringBuilder address = new StringBuilder();
		for (String part : new String[] {booth.getCompanyAddress1(), booth.getCompanyAddress2(), booth.getCompanyAddress3()}) {
			appendLine(address, part);
		}
		StringBuilder cityLine = new StringBuilder();
		if (TextChecks.isNotEmptyText(booth.getCompanyCity())) {
			cityLine.append(booth.getCompanyCity());
		}
		if (TextChecks.isNotEmptyText(booth.getCompanyState())) {
			cityLine.append(cityLine.length() > 0 ? ", " : "").append(booth.getCompanyState());
		}
		appendLine(address, cityLine.toString());
		return address.toString();
	}

	/**
	 * Skips empty lines and puts "\n" only between lines, so the result never starts or ends with
	 * a newline.
	 */
	private static void appendLine(StringBuilder builder, String line) {
		if (TextChecks.isNotEmptyText(line)) {
			if (builder.length() > 0) {
				builder.append('\n');
			}
			builder.append(line);
		}
	}

	/**
	 * The size is passed to TextView.setTextSize, so it is in sp.
	 */
	private void addText(CharSequence text, int size) {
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

	/**
	 * Returns the view so callers can keep it and relabel it later; all links share one fixed
	 * opaque colour and 16sp text.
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
		// An empty title when there is no booth.
		return booth != null ? booth.getCompanyDisplayName(true) : "";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(4, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	/**
	 * Static nested listeners reach the activity through the reference they are given.
	 */
	static final class BookmarkClickListener implements View.OnClickListener {
		final BoothDisplayActivity activity;

		BookmarkClickListener(BoothDisplayActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// Toggles before relabeling; reading the label first would show the state from before
			// the tap.
			activity.toListable().toggleBookmark();
			activity.bookmarkView.setText(activity.getBookmarkLabel());
		}
	}

	static final class VisitedClickListener implements View.OnClickListener {
		final BoothDisplayActivity activity;

		VisitedClickListener(BoothDisplayActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.toListable().toggleVisited();
			activity.visitedView.setText(activity.getVisitedLabel());
		}
	}

	static final class CoExhibitorsClickListener implements View.OnClickListener {
		final BoothDisplayActivity activity;

		CoExhibitorsClickListener(BoothDisplayActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// Opens the co-exhibitor list for this same booth.
			CoExhibitorActivity.start(activity, activity.booth);
		}
	}

	/**
	 * Writes an e-mail to, dials, or opens the given value.
	 */
	static final class ContactClickListener implements View.OnClickListener {
		static final int EMAIL = 0;
		static final int PHONE = 1;
		static final int LINK = 2;

		final BoothDisplayActivity activity;
		final int type;
		final String value;

		ContactClickListener(BoothDisplayActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		public final void onClick(View v) {
			// Any type other than EMAIL or PHONE, LINK included, is opened as a URL.
			switch (type) {
				case EMAIL:
					// The one address given is the only recipient.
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
