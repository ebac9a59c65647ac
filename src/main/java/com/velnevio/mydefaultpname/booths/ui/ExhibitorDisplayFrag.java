package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * The exhibit hall's details of one booth (argument "boothDataExtra", event in "eventIdExtra"):
 * logo, company name, booth number and description, the company's web and social links, and
 * bookmark, visited and locate-on-map actions. The views are built in code.
 */
public class ExhibitorDisplayFrag extends ESFragment {

	BoothData booth = null;
	BoothDao boothDao = null;
	private LinearLayout holder = null;
	private TextView bookmarkView = null;
	private TextView visitedView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 16 dp turned into pixels once, used on all four sides of holder.
		final int padding = DeviceUtils.dpToPx(16.0F);
		final LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		// ESFragment binds its banner controller to the view with this id on every resume.
		final ImageView banner = new ImageView(getContext());
		banner.setId(R.id.banner);
		root.addView(banner);
		final ScrollView scrollView = new ScrollView(getContext());
		// A ScrollView takes a single child, so every row goes into holder rather than into the
		// scroll view itself.
		holder = new LinearLayout(getContext());
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		root.addView(scrollView);
		rootView = root;
		// initViews must run after holder exists, as every row it adds goes into holder.
		initViews();
		return rootView;
	}

	@Override
	protected final int getLayoutId() {
		// The views are built in onCreateView, so there is no layout to inflate.
		return 0;
	}

	@Override
	protected final void initViews() {
		boothDao = new BoothDao(getContext());
		booth = (BoothData) getArguments().getSerializable("boothDataExtra");
		// Without a booth argument only the banner and an empty scroll area show; the row
		// listeners read booth, and in that case they are never attached.
		if (booth == null) {
			return;
		}

		if (booth.hasLogo()) {
			final ImageView logo = new ImageView(getContext());
			logo.setAdjustViewBounds(true);
			// Full width and 96 dp high; adjustViewBounds lets the logo keep its proportions
			// inside that box.
			holder.addView(logo, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(96.0F)));
			imageLoader.display(logo, booth.getBitmapURL());
		}

		addText(booth.getCompanyDisplayName(true), 20);
		if (TextChecks.isNotEmptyText(booth.getCompanyBoothNumber())) {
			addText("Booth " + booth.getCompanyBoothNumber(), 16);
		}
		if (TextChecks.isNotEmptyText(booth.getCompanyDescriptionLong())) {
			// The long description is HTML and is shown as styled text.
			addText(Html.fromHtml(booth.getCompanyDescriptionLong()), 14);
		}

		// A link whose URL is empty gets no row (see addLink).
		addLink(booth.getCompanyWebsite(), new WebsiteClickListener(this));
		addLink(booth.getCompanyFacebook(), new FacebookClickListener(this));
		addLink(booth.getCompanyLinkedIn(), new LinkedInClickListener(this));
		addLink(booth.getCompanyInstagram(), new InstagramClickListener(this));
		addLink(booth.getCompanyTwitter(), new TwitterClickListener(this));

		// Only these two rows are kept, because their labels change after each toggle; their
		// labels are never empty, so addLink always returns a view for them.
		bookmarkView = addLink(getBookmarkLabel(), new BookmarkRowClickListener(this));
		visitedView = addLink(getVisitedLabel(), new VisitedRowClickListener(this));
		addLink("Locate on Map", new LocateRowClickListener(this));
	}

	@Override
	public final String getScreenName() {
		return "ExhibitorDisplayFrag";
	}

	final String getBookmarkLabel() {
		return TextChecks.isYes(booth.getBookmarked()) ? "Remove Bookmark" : "Bookmark";
	}

	final String getVisitedLabel() {
		return TextChecks.isYes(booth.getVisited()) ? "Mark as Not Visited" : "Mark as Visited";
	}

	private void addText(CharSequence text, int size) {
		// Null or empty text adds no row, so a missing part leaves no gap.
		if (!TextChecks.isNotEmptyText(text)) {
			return;
		}
		final TextView view = new TextView(getContext());
		view.setTextSize(size);
		view.setPadding(0, DeviceUtils.dpToPx(4.0F), 0, DeviceUtils.dpToPx(4.0F));
		view.setText(text);
		holder.addView(view);
	}

	/**
	 * Adds a tappable row; a row with no text is left out.
	 */
	private TextView addLink(String label, View.OnClickListener listener) {
		if (!TextChecks.isNotEmptyText(label)) {
			return null;
		}
		final TextView view = new TextView(getContext());
		view.setTextSize(16);
		view.setPadding(0, DeviceUtils.dpToPx(8.0F), 0, DeviceUtils.dpToPx(8.0F));
		view.setText(label);
		// One opaque blue for every link row, not taken from the event's colours.
		view.setTextColor(0xFF1565C0);
		view.setOnClickListener(listener);
		holder.addView(view);
		return view;
	}

	/**
	 * Toggles the booth's bookmark, which saves, syncs and announces it, then relabels the row.
	 */
	static final class BookmarkRowClickListener implements View.OnClickListener {
		final ExhibitorDisplayFrag fragment;

		BookmarkRowClickListener(ExhibitorDisplayFrag fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onClick(View v) {
			// The toggle must come before the relabel, which reads the booth's new flag.
			new BookmarkToggleListener(fragment).toggleBookmark();
			fragment.bookmarkView.setText(fragment.getBookmarkLabel());
		}
	}

	/**
	 * Toggles the booth's visited flag, which saves, syncs and announces it, then relabels the row.
	 */
	static final class VisitedRowClickListener implements View.OnClickListener {
		final ExhibitorDisplayFrag fragment;

		VisitedRowClickListener(ExhibitorDisplayFrag fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onClick(View v) {
			// Toggle first; getVisitedLabel reads the flag the toggle just changed.
			new VisitedToggleListener(fragment).toggleVisited();
			fragment.visitedView.setText(fragment.getVisitedLabel());
		}
	}

	/**
	 * Asks the map to highlight the booth.
	 */
	static final class LocateRowClickListener implements View.OnClickListener {
		final ExhibitorDisplayFrag fragment;

		LocateRowClickListener(ExhibitorDisplayFrag fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onClick(View v) {
			new BoothEventPoster(fragment).onSelected();
		}
	}
}
