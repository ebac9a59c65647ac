package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velnevio.mydefaultpname.actionbar.a.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The exhibit hall: hosts the ExhibitorMapFragment for the current event, hands it the event's
 * booths, and opens a booth when it is tapped on the map.
 */
public class ExhibitorMapActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FrameLayout container = new FrameLayout(this);
		container.setId(View.generateViewId());
		setContentView(container);

		// The fragment keeps its instance across configuration changes, so it is added only once.
		if (getSupportFragmentManager().findFragmentByTag(FragmentType.EXHIBITOR_MAP.getName()) == null) {
			final ExhibitorMapFragment fragment = new ExhibitorMapFragment();
			final Bundle args = new Bundle();
			args.putString("eventIdExtra", getConferenceData().getEventID());
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.add(container.getId(), fragment, FragmentType.EXHIBITOR_MAP.getName())
					.commitNow();
		}

		// The fragment is registered on the bus by now; it holds the list until its page is ready.
		EventBus.getDefault().post(new BoothEvents.BoothListEvent(loadBooths()));
	}

	private List<BoothData> loadBooths() {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getConferenceData().getEventID());
		return new BoothDao(getApplicationContext()).find(options);
	}

	/**
	 * The map page reports the tapped booth by its id.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BoothEvents.BoothNameEvent event) {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getConferenceData().getEventID());
		options.setOption("boothID", event.getValue());
		BoothData booth = new BoothDao(getApplicationContext()).findFirst(options);
		if (booth != null) {
			Navigator.openBoothDisplay(this, booth);
		}
	}

	@Override
	protected CharSequence getTitleText() {
		return "Exhibitors";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}
}
