/*
 * Looks up one who's who entry by the intent's id and builds its screen in code, as a padded
 * vertical layout inside a ScrollView. The rows go in a fixed order: photo, text rows, contact
 * links, bookmark link, then the bio. Text and contact rows are added only for values that are not
 * empty, so no blank rows appear. The who and bookmarkView fields are shared with
 * BookmarkClickListener, which toggles the bookmark and relabels that row. When no entry is found,
 * the screen stays an empty scroll view.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.whoswho.WhoBookmarkToggle;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataHelper;
import com.velnevio.mydefaultpname.whoswho.WhoListItem;

/**
 * Shows one who's who entry (extra "whoId"): photo, name, position, organization, specialty and
 * address, the ways to reach them, the bio, and a bookmark toggle that syncs like the list's.
 */
public class WhoDetailsActivity extends BaseActivity {

	/**
	 * Package-private so BookmarkClickListener can reach it; it stays null when the lookup finds
	 * no entry.
	 */
	WhoData who = null;
	private LinearLayout holder = null;
	/**
	 * Assigned once in onCreate and relabelled after each bookmark toggle.
	 */
	TextView bookmarkView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		who = new WhoDataHelper(getApplicationContext()).findById(getIntent().getStringExtra("whoId"));

		final int padding = DeviceUtils.dpToPx(16.0F);
		final ScrollView scrollView = new ScrollView(this);
		holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		// The content view is set before the null check, so a missing entry still gets an empty,
		// padded screen.
		setContentView(scrollView);

		// Everything below reads who, so it has to stop here when there is no entry.
		if (who == null) {
			return;
		}

		final WhoListItem item = new WhoListItem(who, getConferenceData(), 0);
		if (item.hasPhoto()) {
			final ImageView photo = new ImageView(this);
			final int size = DeviceUtils.dpToPx(96.0F);
			holder.addView(photo, new LinearLayout.LayoutParams(size, size));
			imageLoader.display(photo, item.getPhotoUrl());
		}

		// The name row is the largest; the other rows use 16 or 14. setTextSize with a bare number
		// takes scaled pixels.
		addText(getFullName(), 20);
		addText(who.getWhoPO(), 16);
		addText(who.getWhoORG(), 16);
		addText(who.getWhoSpecialty(), 16);
		addText(getAddress(), 14);

		if (TextChecks.isNotEmptyText(who.getWhoEmail())) {
			addLink(who.getWhoEmail(), new ContactClickListener(this, ContactClickListener.EMAIL, who.getWhoEmail()));
		}
		// The office and cell numbers each get their own dial row.
		if (TextChecks.isNotEmptyText(who.getWhoTel())) {
			addLink(who.getWhoTel(), new ContactClickListener(this, ContactClickListener.PHONE, who.getWhoTel()));
		}
		if (TextChecks.isNotEmptyText(who.getWhoCell())) {
			addLink(who.getWhoCell(), new ContactClickListener(this, ContactClickListener.PHONE, who.getWhoCell()));
		}
		if (TextChecks.isNotEmptyText(who.getWhoLI())) {
			addLink(who.getWhoLI(), new ContactClickListener(this, ContactClickListener.LINK, who.getWhoLI()));
		}
		if (TextChecks.isNotEmptyText(who.getWhoFB())) {
			addLink(who.getWhoFB(), new ContactClickListener(this, ContactClickListener.LINK, who.getWhoFB()));
		}
		if (TextChecks.isNotEmptyText(who.getWhoTW())) {
			addLink(who.getWhoTW(), new ContactClickListener(this, ContactClickListener.LINK,
					"https://twitter.com/" + who.getWhoTW().replace("@", "")));
		}

		// The bookmark row is always added, and its view is kept so the click listener can relabel
		// it.
		bookmarkView = addLink(getBookmarkLabel(), new BookmarkClickListener(this));

		if (TextChecks.isNotEmptyText(who.getWhoBio())) {
			// The bio is HTML, rendered as styled text. addText takes a CharSequence, so the
			// styling is kept.
			addText(Html.fromHtml(who.getWhoBio()), 14);
		}
	}

	final String getBookmarkLabel() {
		return who.isBookmarked() ? "Remove Bookmark" : "Bookmark";
	}

	/**
	 * First name, middle initial, last name and suffix with the credentials, skipping the empty
	 * parts.
	 */
	private String getFullName() {
		// Parts are joined by single spaces and empty ones skipped. For example, "Ann", "", "Lee",
		// "Jr" with credentials "MD" gives "Ann Lee Jr, MD".
		StringBuilder name = new StringBuilder();
		for (String part : new String[] {who.getWhoFN(), who.getWhoMI(), who.getWhoLN(), who.getWhoSU()}) {
			if (TextChecks.isNotEmptyText(part)) {
				if (name.length() > 0) {
					name.append(' ');
				}
				name.append(part);
			}
		}
		if (TextChecks.isNotEmptyText(who.getWhoCR())) {
			name.append(", ").append(who.getWhoCR());
		}
		return name.toString();
	}

	/**
	 * The address lines, then city, state and zip, then the country, one per line.
	 */
	private String getAddress() {
		StringBuilder address = new StringBuilder();
		for (String part : new String[] {who.getWhoAdd1(), who.getWhoAdd2(), who.getWhoAdd3()}) {
			appendLine(address, part);
		}
		// The city line adds ", " before the state and " " before the zip only when something
		// comes before them. For example, Boston, MA, 02110 gives "Boston, MA 02110", and a zip
		// alone gives "02110".
		StringBuilder cityLine = new StringBuilder();
		if (TextChecks.isNotEmptyText(who.getWhoCity())) {
			cityLine.append(who.getWhoCity());
		}
		if (TextChecks.isNotEmptyText(who.getWhoST())) {
			cityLine.append(cityLine.length() > 0 ? ", " : "").append(who.getWhoST());
		}
		if (TextChecks.isNotEmptyText(who.getWhoZip())) {
			cityLine.append(cityLine.length() > 0 ? " " : "").append(who.getWhoZip());
		}
		appendLine(address, cityLine.toString());
		appendLine(address, who.getWhoCountry());
		return address.toString();
	}

	/**
	 * A newline goes in only between two non-empty lines, so the address has no blank or leading
	 * line breaks.
	 */
	private static void appendLine(StringBuilder builder, String line) {
		if (TextChecks.isNotEmptyText(line)) {
			if (builder.length() > 0) {
				builder.append('\n');
			}
			builder.append(line);
		}
	}

	private void addText(CharSequence text, int size) {
		// Null or empty text adds no row at all.
		if (!TextChecks.isNotEmptyText(text)) {
			return;
		}
		final TextView view = new TextView(this);
		view.setTextSize(size);
		view.setPadding(0, DeviceUtils.dpToPx(4.0F), 0, DeviceUtils.dpToPx(4.0F));
		view.setText(text);
		holder.addView(view);
	}

	/**
	 * The link row is returned so the caller can keep it, as onCreate does for the bookmark row.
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
		return "Who's Who";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	/**
	 * Toggles the bookmark through WhoBookmarkToggle, which saves and queues it, then relabels the
	 * row.
	 */
	static final class BookmarkClickListener implements View.OnClickListener {
		final WhoDetailsActivity activity;

		BookmarkClickListener(WhoDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// The new label is read back from activity.who, so it shows the change only if the
			// toggle updates that same WhoData object.
			new WhoBookmarkToggle(activity.who, activity.getConferenceData()).toggleBookmark();
			activity.bookmarkView.setText(activity.getBookmarkLabel());
		}
	}

	/**
	 * Writes an e-mail to, dials, or opens the given value.
	 */
	static final class ContactClickListener implements View.OnClickListener {
		static final int EMAIL = 0;
		static final int PHONE = 1;
		static final int LINK = 2;

		final WhoDetailsActivity activity;
		final int type;
		final String value;

		ContactClickListener(WhoDetailsActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		public final void onClick(View v) {
			// Anything other than EMAIL or PHONE is opened as a URL, LINK included.
			switch (type) {
				case EMAIL:
					// The value is passed as the single recipient.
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
