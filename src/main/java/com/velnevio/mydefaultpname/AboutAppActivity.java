/*
 * Shows the about-app layout and picks a banner when the action bar is set up. Without app info,
 * it builds an "Event" banner from the application's container info. Otherwise it builds a
 * "Default" banner from the app info, the banner DAO and the tracker.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;

public class AboutAppActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_app);
	}

	@Override
	protected void setupActionBar() {
		// The action bar comes from factory code 1 and the current conference data.
		actionBar = ActionBarFactory.create(1, getConferenceData());

		BannerView bv;
		// No app info is available, so the container-level banner is used instead.
		if (getAppInfo() == null) {
			ContainerInfo ci = EventScribeApplication.getContainerInfo();
			BannerViewFactory factory = new BannerViewFactory(ci, imageLoader);
			bv = factory.createBannerView("Event");
		} else {
			BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
			bv = factory.createBannerView("Default");
		}
		setBanner(bv);
	}
}
