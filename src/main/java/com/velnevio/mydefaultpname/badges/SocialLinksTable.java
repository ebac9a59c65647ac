/*
 * Lays out up to ten social-link icons in a TableLayout, a fixed number per row. A
 * SocialLinksBuilder collects the optional URLs, and build copies them into a table. addRows then
 * makes one ImageView per non-empty URL in a fixed order, each with its own drawable, content
 * description and a click listener for that URL. Icons fill rows left to right, each row is added
 * to the table as soon as it fills, and the last row is padded with blank cells so its icons keep
 * the same width as the others.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class SocialLinksTable {

	/**
	 * Drawable ids for the icons. alternateWebsite reuses the website icon, so the two look alike.
	 */
	private int linkedInIconRes = R.drawable.social_badge_linkedin,
			websiteIconRes = R.drawable.social_badge_website,
			blogIconRes = R.drawable.social_badge_blog,
			twitterIconRes = R.drawable.social_badge_twitter,
			facebookIconRes = R.drawable.social_badge_facebook,
			instagramIconRes = R.drawable.social_badge_instagram,
			pinterestIconRes = R.drawable.social_badge_pinterest,
			youtubeIconRes = R.drawable.social_badge_youtube,
			googleIconRes = R.drawable.social_badge_google;

	/**
	 * Package-visible because SocialLinkClickListener reads it from the table at tap time.
	 */
	Context context;

	private String linkedIn, twitter, facebook, pinterest,
			website, alternateWebsite, blog, instagram,
			youtube, googlePlus;

	/**
	 * Reachable only through SocialLinksBuilder.build. Values are copied here, so later builder
	 * calls do not change a table that is already built.
	 */
	private SocialLinksTable(SocialLinksBuilder builder) {
		this.context = builder.context;
		this.linkedIn = builder.linkedIn;
		this.twitter = builder.twitter;
		this.facebook = builder.facebook;
		this.pinterest = builder.pinterest;
		this.website = builder.website;
		this.alternateWebsite = builder.alternateWebsite;
		this.blog = builder.blog;
		this.instagram = builder.instagram;
		this.youtube = builder.youtube;
		this.googlePlus = builder.googlePlus;
	}

	/**
	 * itemsPerRow must be positive, since zero makes the padding loop's modulo throw
	 * ArithmeticException. Rows are appended to t without clearing it, so each call adds another
	 * full set.
	 */
	public final void addRows(TableLayout t, int itemsPerRow) {
		// The capacity of ten matches the ten link fields.
		List<ImageView> views = new ArrayList<ImageView>(10);
		// Icons appear in this order, not field order: LinkedIn, website, alternate website, blog,
		// Twitter, Facebook, Instagram, Pinterest, YouTube, Google+.
		if (TextChecks.isNotEmptyText(linkedIn)) {
			views.add(createIconView(linkedIn, linkedInIconRes,
					context.getString(R.string.linked_in_link)));
		}
		if (TextChecks.isNotEmptyText(website)) {
			views.add(createIconView(website, websiteIconRes,
					context.getString(R.string.website_link)));
		}
		// The second website shares the first one's icon and content description.
		if (TextChecks.isNotEmptyText(alternateWebsite)) {
			views.add(createIconView(alternateWebsite, websiteIconRes,
					context.getString(R.string.website_link)));
		}
		if (TextChecks.isNotEmptyText(blog)) {
			views.add(createIconView(blog, blogIconRes,
					context.getString(R.string.blog_link)));
		}
		if (TextChecks.isNotEmptyText(twitter)) {
			views.add(createIconView(twitter, twitterIconRes,
					context.getString(R.string.twitter_link)));
		}
		if (TextChecks.isNotEmptyText(facebook)) {
			views.add(createIconView(facebook, facebookIconRes,
					context.getString(R.string.facebook_link)));
		}
		if (TextChecks.isNotEmptyText(instagram)) {
			views.add(createIconView(instagram, instagramIconRes,
					context.getString(R.string.instagram_link)));
		}
		if (TextChecks.isNotEmptyText(pinterest)) {
			views.add(createIconView(pinterest, pinterestIconRes,
					context.getString(R.string.pinterest_link)));
		}
		if (TextChecks.isNotEmptyText(youtube)) {
			views.add(createIconView(youtube, youtubeIconRes,
					context.getString(R.string.youtube_link)));
		}
		if (TextChecks.isNotEmptyText(googlePlus)) {
			views.add(createIconView(googlePlus, googleIconRes,
					context.getString(R.string.google_plus_link)));
		}

		TableRow row = new TableRow(context);
		TableRow.LayoutParams rowParams =
				new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowParams);

		ImageView tmp;
		// One LayoutParams instance is shared by every cell, so changing it changes them all. Zero
		// width with weight 1 splits each row evenly, and the margins are 5 raw pixels on each
		// side.
		TableRow.LayoutParams cellParams =
				new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1);
		cellParams.setMargins(5, 5, 5, 5);

		for (int i = 0; i < views.size(); i++) {
			tmp = views.get(i);
			tmp.setLayoutParams(cellParams);
			row.addView(tmp);

			// Example with 7 icons and itemsPerRow 3: full rows are added after the third and
			// sixth icon, leaving one icon in the current row, which the loop below pads with two
			// blank cells.
			if (row.getChildCount() == itemsPerRow) {
				t.addView(row, new TableLayout.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));

				row = new TableRow(context);
				row.setLayoutParams(rowParams);
			}
		}

		// the bound is re-read each pass, so a partly filled last row is padded with empty cells until full
		for (int i = 0; i < row.getChildCount() % itemsPerRow; i++) {
			View v = new View(context);
			v.setLayoutParams(cellParams);
			row.addView(v);
		}

		// This runs even when the current row has no children, so if the icon count is zero or an
		// exact multiple of itemsPerRow, one childless row is still appended.
		t.addView(row, new TableLayout.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Builds one tappable icon. adjustViewBounds keeps the drawable's aspect ratio when its cell
	 * sizes the view.
	 */
	private ImageView createIconView(String url, int iconId, String contentDesc) {
		ImageView iv = new ImageView(context);
		iv.setAdjustViewBounds(true);
		iv.setImageDrawable(context.getResources().getDrawable(iconId));
		iv.setOnClickListener(new SocialLinkClickListener(this, url));
		iv.setContentDescription(contentDesc);
		return iv;
	}

	/**
	 * Fluent builder: each with-call overwrites one URL and returns the same builder. Fields that
	 * are never set stay null.
	 */
	public static final class SocialLinksBuilder {

		private String linkedIn, twitter, facebook, pinterest,
				website, alternateWebsite, blog, instagram,
				youtube, googlePlus;
		private Context context;

		public SocialLinksBuilder(Context context) {
			this.context = context;
		}

		public final SocialLinksBuilder withLinkedIn(String linkedIn) {
			this.linkedIn = linkedIn;
			return this;
		}

		public final SocialLinksBuilder withTwitter(String twitter) {
			this.twitter = twitter;
			return this;
		}

		public final SocialLinksBuilder withFacebook(String facebook) {
			this.facebook = facebook;
			return this;
		}

		public final SocialLinksBuilder withPinterest(String pinterest) {
			this.pinterest = pinterest;
			return this;
		}

		public final SocialLinksBuilder withWebsite(String website) {
			this.website = website;
			return this;
		}

		public final SocialLinksBuilder withAlternateWebsite(String altWebsite) {
			this.alternateWebsite = altWebsite;
			return this;
		}

		public final SocialLinksBuilder withBlog(String blog) {
			this.blog = blog;
			return this;
		}

		public final SocialLinksBuilder withInstagram(String instagram) {
			this.instagram = instagram;
			return this;
		}

		public final SocialLinksBuilder withYoutube(String youtube) {
			this.youtube = youtube;
			return this;
		}

		public final SocialLinksBuilder withGooglePlus(String googlePlus) {
			this.googlePlus = googlePlus;
			return this;
		}

		public final SocialLinksTable build() {
			return new SocialLinksTable(this);
		}

	}

}
