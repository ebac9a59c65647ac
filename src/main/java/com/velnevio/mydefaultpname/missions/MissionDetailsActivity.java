/*
 * Shows one mission chosen by id. The id travels in the intent that createIntent builds, and
 * onCreate looks it up in the config's missions and adds one view for each non-empty field.
 * getTitleText reads the mission field that onCreate sets, so the title stays empty when no
 * mission matches the id.
 */
package com.velnevio.mydefaultpname.missions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Shows one mission of the event (extra "missionIdExtra"), looked up in the event's missions:
 * its icon, short title and title. The views are built in code.
 */
public class MissionDetailsActivity extends BaseActivity {

	private Mission mission = null;

	public static Intent createIntent(Context context, String missionId) {
		Intent intent = new Intent(context, MissionDetailsActivity.class);
		intent.putExtra("missionIdExtra", missionId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final int padding = DeviceUtils.dpToPx(16.0F);
		final ScrollView scrollView = new ScrollView(this);
		final LinearLayout holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		// The empty scroll container is set before the lookup, so an unknown id still gets a
		// content view, just a blank one.
		setContentView(scrollView);

		MissionsData missions = getConfigInfo().getMissions();
		mission = missions.findMission(getIntent().getStringExtra("missionIdExtra"));
		// A null or unknown id matches no mission, so the screen stays blank and the title falls
		// back to "".
		if (mission == null) {
			return;
		}

		if (TextChecks.isNotEmptyText(mission.getIcon())) {
			final ImageView icon = new ImageView(this);
			icon.setAdjustViewBounds(true);
			// The icon row fills the width and is a fixed 96 dp tall, converted to pixels for the
			// device.
			holder.addView(icon, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(96.0F)));
			// The icon is a file name relative to the base URL, joined with one slash. For
			// example, base "img" and icon "m1.png" give "img/m1.png".
			imageLoader.display(icon, missions.getImageBaseUrl() + "/" + mission.getIcon());
		}
		if (TextChecks.isNotEmptyText(mission.getShortTitle())) {
			final TextView shortTitle = new TextView(this);
			shortTitle.setTextSize(20);
			// The short title is wrapped in a bold tag and parsed as HTML, so any markup already
			// in it is interpreted too.
			shortTitle.setText(Html.fromHtml(String.format("<b>%s</b>", mission.getShortTitle())));
			holder.addView(shortTitle);
		}
		if (TextChecks.isNotEmptyText(mission.getTitle())) {
			final TextView title = new TextView(this);
			title.setTextSize(16);
			title.setText(mission.getTitle());
			holder.addView(title);
		}
	}

	@Override
	protected CharSequence getTitleText() {
		// An empty string covers both a missing mission and a mission without a short title.
		return mission != null && TextChecks.isNotEmptyText(mission.getShortTitle()) ? mission.getShortTitle() : "";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
	}
}
