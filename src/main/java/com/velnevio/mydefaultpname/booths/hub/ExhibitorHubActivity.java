/*
 * Builds the expo hub screen from three sources: the expo config text, split into an info HTML
 * part and an hours line; the expo schedule rows stored for the current client and event; and a
 * footer menu rebuilt on every resume from the comma-separated expo menu config. The booth found
 * in onCreate from the intent's booth id is kept in a field so onResume can read it when building
 * menu items. The action bar and expo banner are set up through the base activity's setupActionBar
 * hook.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.menu.MenuPageFactory;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ExhibitorHubActivity extends BaseActivity {

	/**
	 * Looked up once in onCreate; onResume checks it for null before reading from it.
	 */
	BoothData booth = null;
	
	WebView infoWebView = null;
	LinearLayout scheduleLayout = null;
	TextView hoursText = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_hub);
		
		infoWebView = (WebView) findViewById(R.id.hub_info);
		scheduleLayout = (LinearLayout) findViewById(R.id.hub_schedule);
		hoursText = (TextView) findViewById(R.id.hub_hours);
		// The booth that opened the hub (universal search passes its id).
		QueryOptions boothOptions = new QueryOptions();
		// getStringExtra gives null when the intent carries no "boothId" extra.
		boothOptions.setOption("boothID", getIntent().getStringExtra("boothId"));
		booth = new BoothDao(getApplicationContext()).findFirst(boothOptions);
		
		// Expo text is "<info html>@@@<hours>"
		String[] eHours = getConfig().getExpoText().split("@@@");
		// split drops trailing empty parts, so "<p>Hi</p>@@@9-5" gives HTML "<p>Hi</p>" and hours
		// "9-5", text without the separator fills only the web view, and text that is only "@@@"
		// yields no elements and both guards skip.
		if (eHours.length > 0) {
			WebViewHelper.loadHtmlBody(infoWebView, eHours[0], WebViewHelper.getBodyTextSize());
		}
		if (eHours.length > 1) {
			hoursText.setText(eHours[1]);
		}
		
		Dao<ExpoScheduleData, Integer> dao = databaseHelper.daoFor(ExpoScheduleData.class);
		QueryBuilder<ExpoScheduleData, Integer> qb = dao.queryBuilder();
		try {
			// Only rows for this app's client and event are shown, in whatever order the query
			// returns, since no ordering is set.
			qb.where().eq("appClientID", getAppInfo().getClientID()).and().eq("appEventID", getAppInfo().getEventID());
			List<ExpoScheduleData> data = dao.query(qb.prepare());
			LayoutInflater li = this.getLayoutInflater();
			
			for (ExpoScheduleData d : data) {
				// Inflated with attachToRoot false so the row takes the parent's layout params but
				// is attached once, by the explicit addView below.
				View view = li.inflate(R.layout.exhibitor_hub_schedule, scheduleLayout, false);
				((TextView) view.findViewById(R.id.date)).setText(d.getDate());
				((TextView) view.findViewById(R.id.day)).setText(d.getDay());
				((TextView) view.findViewById(R.id.start)).setText(d.getStart());
				((TextView) view.findViewById(R.id.end)).setText(d.getEnd());
				scheduleLayout.addView(view);
				
				// Add a bit of spacing
				View spacer = new View(this);
				// These are LinearLayout params in pixels: a 1-wide, 10-tall empty view after each
				// row gives the vertical gap.
				spacer.setLayoutParams(
					new LayoutParams(
						1, 10
					)
				);
				scheduleLayout.addView(spacer);
			}
			
		} catch (SQLException e) {
			// The exception can only come from building or running the query, before any row is
			// added, so the schedule stays empty.
			handleDatabaseError();
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		LinearLayout menuLayout = (LinearLayout) findViewById(R.id.footer_icons);
		// onResume runs on every return to the screen, so without clearing first the footer icons
		// would pile up.
		menuLayout.removeAllViews();
			
		ConfigInfo ci = getConfig();
		MenuItem2.Builder builder = new MenuItem2.Builder(this)
				.setAccount(getAccount())
				.setSessionData(getConferenceData())
				.setBadgeLabel("ExpoHub")
				.setEventId(booth == null ? null : booth.getCompanyFacebook());
		
		
		// One footer page per comma-separated entry, in config order; every page gets the same
		// builder.
		String[] menuList = ci.getExpoMenu().split(",");
		for (String m : menuList) {
			menuLayout.addView(MenuPageFactory.getInstance().createPage(m, builder));
		}
	}
	@Override protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle("");

		// Show the expo banner
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
			.createBannerView("Expo"));
	}
	
}
