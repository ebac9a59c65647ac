package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.util.List;

/**
 * The share screen for one Shareable (extra "shareable"): e-mail, Twitter and Facebook, and
 * LinkedIn and the photo roll when the item offers them. The short link stored for the item, if
 * any, is handed to it before any text is read.
 */
public class ShareableActivity extends BaseActivity {

	Shareable shareable = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		shareable = (Shareable) getIntent().getSerializableExtra("shareable");
		loadBitlyData();

		final int padding = DeviceUtils.dpToPx(16.0F);
		final ScrollView scrollView = new ScrollView(this);
		final LinearLayout holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		setContentView(scrollView);

		addOption(holder, "Email", new EmailClickListener(this));
		addOption(holder, "Twitter", new TwitterClickListener(this));
		addOption(holder, "Facebook", new FacebookClickListener(this));
		if (shareable.hasLinkedIn()) {
			addOption(holder, "LinkedIn", new LinkedInClickListener(this));
		}
		if (shareable.hasPhotoRoll()) {
			addOption(holder, "Save to Photo Roll", new PhotoRollClickListener(this));
		}
	}

	/**
	 * The item is matched by data type, data id and event id, the way the Shareable names it.
	 */
	private void loadBitlyData() {
		QueryOptions options = new QueryOptions();
		options.setOption("dataType", shareable.getDataType());
		options.setOption("dataId", shareable.getDataId());
		options.setOption("appEventID", shareable.getAppEventId());
		BitlyData bitlyData = new BitlyDataDao(getApplicationContext()).findFirst(options);
		if (bitlyData != null) {
			shareable.setBitlyData(bitlyData);
		}
	}

	private void addOption(LinearLayout holder, String label, View.OnClickListener listener) {
		final int padding = DeviceUtils.dpToPx(16.0F);
		final TextView option = new TextView(this);
		option.setPadding(padding, padding, padding, padding);
		option.setTextSize(18);
		option.setText(label);
		option.setOnClickListener(listener);
		holder.addView(option);
	}

	final void shareByEmail() {
		File file = shareable.getShareFile();
		if (file != null) {
			ShareUtils.shareEmailWithFile(this, shareable.getEmailsTo(), shareable.getEmailSubject(), shareable.getEmailBody(), file);
		} else {
			ShareUtils.sendEmail(this, shareable.getEmailSubject(), shareable.getEmailBody(), shareable.getEmailsTo());
		}
	}

	final void shareOnTwitter() {
		new TweetComposer.Builder(this)
				.text(shareable.getTweetExtra())
				.show();
	}

	/**
	 * Sends the text, and the file when the item has a Facebook image, to the Facebook app; without
	 * it, any app that takes a share may.
	 */
	final void shareOnFacebook() {
		File file = shareable.hasFacebookImage() ? shareable.getShareFile() : null;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(file != null ? "image/jpeg" : "text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareable.getFacebookExtra());
		if (file != null) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getCacheFileUri(this, file));
		}
		List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo info : infos) {
			if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook")) {
				intent.setPackage(info.activityInfo.packageName);
				break;
			}
		}
		startActivity(Intent.createChooser(intent, "Facebook"));
	}

	final void shareOnLinkedIn() {
		ShareUtils.shareLinkedIn(this, shareable.getLinkedinExtra(), shareable.getShareFile());
	}

	final void saveToPhotoRoll() {
		new ImageSaver(this, shareable).save();
	}

	@Override
	protected CharSequence getTitleText() {
		return "Share";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	static final class EmailClickListener implements View.OnClickListener {
		final ShareableActivity activity;

		EmailClickListener(ShareableActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.shareByEmail();
		}
	}

	static final class TwitterClickListener implements View.OnClickListener {
		final ShareableActivity activity;

		TwitterClickListener(ShareableActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.shareOnTwitter();
		}
	}

	static final class FacebookClickListener implements View.OnClickListener {
		final ShareableActivity activity;

		FacebookClickListener(ShareableActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.shareOnFacebook();
		}
	}

	static final class LinkedInClickListener implements View.OnClickListener {
		final ShareableActivity activity;

		LinkedInClickListener(ShareableActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.shareOnLinkedIn();
		}
	}

	static final class PhotoRollClickListener implements View.OnClickListener {
		final ShareableActivity activity;

		PhotoRollClickListener(ShareableActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.saveToPhotoRoll();
		}
	}
}
