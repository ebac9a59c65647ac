/*
 * Builds one attendee's detail screen in code from the serialized AttendeeData passed in the
 * intent. It stacks text and link rows in a vertical layout inside a scroll view. Empty values add
 * no row. Each contact link gets a ContactClickListener whose type picks e-mail, dial or browser.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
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

/**
 * Shows one attendee (extra "attendeeData"): name, position, company, location and area of
 * expertise, the ways to reach them and the biography.
 */
public class AttendeeDetailsActivity extends BaseActivity {

	private AttendeeData attendee = null;
	private LinearLayout holder = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		attendee = (AttendeeData) getIntent().getSerializableExtra("attendeeData");

		// Converted from dp, so the spacing looks the same on every screen density.
		final int padding = DeviceUtils.dpToPx(16.0F);
		final ScrollView scrollView = new ScrollView(this);
		holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		// The empty layout is set up before the null check, so a missing extra still leaves a
		// blank scrolling screen rather than no content view.
		setContentView(scrollView);

		if (attendee == null) {
			return;
		}

		// Flags 0 leave out the company subhead; only the title is used. It is "Last, First" when
		// both names are set, and otherwise whichever name is present, or an empty string.
		String name = new AttendeeListable(attendee, getConferenceData(), 0).getTitle();
		if (TextChecks.isNotEmptyText(attendee.getCredentials())) {
			// For example "Last, First" with credentials "PhD" becomes "Last, First, PhD".
			name = name + ", " + attendee.getCredentials();
		}
		addText(name, 20);
		addText(attendee.getPosition(), 16);
		addText(attendee.getCompany(), 16);
		// An empty location string is skipped by addText, so no row appears when city, state and
		// country are all empty.
		addText(getLocation(), 14);
		addText(attendee.getExpertizeArea(), 14);

		if (TextChecks.isNotEmptyText(attendee.getEmail())) {
			addLink(attendee.getEmail(), new ContactClickListener(this, ContactClickListener.EMAIL, attendee.getEmail()));
		}
		if (TextChecks.isNotEmptyText(attendee.getBusinessPhone())) {
			addLink(attendee.getBusinessPhone(), new ContactClickListener(this, ContactClickListener.PHONE, attendee.getBusinessPhone()));
		}
		if (TextChecks.isNotEmptyText(attendee.getCellPhone())) {
			addLink(attendee.getCellPhone(), new ContactClickListener(this, ContactClickListener.PHONE, attendee.getCellPhone()));
		}
		if (TextChecks.isNotEmptyText(attendee.getTwitter())) {
			addLink(attendee.getTwitter(), new ContactClickListener(this, ContactClickListener.LINK,
					"https://twitter.com/" + attendee.getTwitter().replace("@", "")));
		}
		if (TextChecks.isNotEmptyText(attendee.getFacebook())) {
			addLink(attendee.getFacebook(), new ContactClickListener(this, ContactClickListener.LINK, attendee.getFacebook()));
		}

		if (TextChecks.isNotEmptyText(attendee.getBiography())) {
			// The biography is read as HTML, so its markup is rendered as styled text rather than
			// shown as tags.
			addText(Html.fromHtml(attendee.getBiography()), 14);
		}
	}

	/**
	 * City, state and country joined with commas, skipping the empty parts.
	 */
	private String getLocation() {
		// For example city "Springfield", an empty state and country "US" give "Springfield, US";
		// the separator is added only between parts that are present.
		StringBuilder location = new StringBuilder();
		for (String part : new String[] {attendee.getCity(), attendee.getState(), attendee.getCountry()}) {
			if (TextChecks.isNotEmptyText(part)) {
				if (location.length() > 0) {
					location.append(", ");
				}
				location.append(part);
			}
		}
		return location.toString();
	}

	private void addText(CharSequence text, int size) {
		// Null or empty text adds nothing, so callers can pass optional fields without checking
		// them first.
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
	 * Does not check for empty text; each caller checks the value before calling.
	 */
	private void addLink(String label, View.OnClickListener listener) {
		final TextView view = new TextView(this);
		view.setTextSize(16);
		view.setPadding(0, DeviceUtils.dpToPx(8.0F), 0, DeviceUtils.dpToPx(8.0F));
		view.setText(label);
		view.setTextColor(0xFF1565C0);
		view.setOnClickListener(listener);
		holder.addView(view);
	}

	@Override
	protected CharSequence getTitleText() {
		return "Attendee";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	/**
	 * Writes an e-mail to, dials, or opens the given value.
	 */
	static final class ContactClickListener implements View.OnClickListener {
		static final int EMAIL = 0;
		static final int PHONE = 1;
		static final int LINK = 2;

		final AttendeeDetailsActivity activity;
		final int type;
		final String value;

		ContactClickListener(AttendeeDetailsActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		public final void onClick(View v) {
			// The default branch covers LINK and any other type value, so an unknown type opens
			// the value as a URL.
			switch (type) {
				case EMAIL:
					// Only the recipient is filled in; the two null arguments leave the other mail
					// fields empty.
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
