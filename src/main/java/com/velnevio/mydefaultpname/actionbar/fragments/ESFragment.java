/*
 * Base screen fragment that inflates the layout a subclass names, then calls the subclass's
 * initViews hook. On resume it binds the banner ImageView to a replaceable banner controller. It
 * lazily loads ConferenceData for the event ID found in its arguments. While created, it listens
 * on the default EventBus and pushes matching config updates into that cached data.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.DefaultBannerController;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.bus.ConfigHolder;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ESFragment extends Fragment {

	protected ImageManager imageLoader =
		ImageManagerRegistry.getManager(0);
	protected View rootView = null;
	protected ImageView bannerView = null;
	/**
	 * Only takes effect for views bound in later onResume calls, so subclasses should swap it in
	 * before the fragment resumes.
	 */
	private BannerView bannerController = new DefaultBannerController();
	private ConferenceData eventData = null;
	private BannerDataDao bannerAds = null;
	
	/**
	 * Name that represents this screen.
	 */
	public abstract String getScreenName();

		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts until onDestroy, so config events arrive even while the fragment is
		// paused.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		bannerView = (ImageView) findView(R.id.banner);
		bannerController.bind(bannerView);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancestate) {
		
		rootView = inflater.inflate(getLayoutId(), container, false);
		bannerAds = new BannerDataDao(getContext());
		// Runs after rootView and bannerAds are set, so subclasses may use findView and
		// getBannerAds here.
		initViews();
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	protected final void setBannerController(BannerView bc) {
		bannerController = bc;
	}
	
	protected final BannerDataDao getBannerAds() {
		return bannerAds;
	}

	protected final View findView(int id) {
		
		// Before onCreateView has run, lookups fall back to the Activity's view tree; with no
		// Activity either, null is returned.
		if(rootView == null) {
			if(getActivity() != null) {
				return getActivity().findViewById(id);
			}
			
			return null;
		}
		
		return rootView.findViewById(id);
	}
	
	public final ConferenceData getEventData(){
		
		// Loaded once and cached; arguments must already hold the event ID.
		if (eventData == null) {
			eventData = ConferenceData.forEvent(getEventId());
		}

		return eventData;
	}

	protected final AppInfo getAppInfo() {
		return getEventData().getAppInfo();
	}

	protected final AccountDetails getAccountDetails() {
		return getEventData().getAccountDetails();
	}
	
	@Subscribe
	public void onEvent(ConfigHolder configHolder) {
		
		// Events arriving before getEventData was first called are dropped, as are configs for
		// other events.
		if (eventData != null
		 && eventData.getEventID() == configHolder.getConfig().getAppEventID()) {
			eventData.setConfigInfo(configHolder.getConfig());
		}
	}
	
	protected final String getEventId() {
		return getArguments().getString("eventIdExtra");
	}

	protected abstract int getLayoutId();
	protected abstract void initViews();
}
