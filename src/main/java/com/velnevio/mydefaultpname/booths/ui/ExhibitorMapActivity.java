package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The exhibit hall: the event's exhibitor list (ExhibitorListFrag) and the floor map
 * (ExhibitorMapFragment), the map first when started with "showMapExtra". A booth tapped in the
 * list or on the map opens its details (ExhibitorDisplayFrag); "Locate on Map" there goes back to
 * the map, which highlights the booth.
 */
public class ExhibitorMapActivity extends BaseActivity {

	private int containerId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FrameLayout container = new FrameLayout(this);
		// Fragment transactions below target the container by this id.
		container.setId(View.generateViewId());
		containerId = container.getId();
		setContentView(container);

		// The map keeps its instance across configuration changes, so both are added only once.
		if (getSupportFragmentManager().findFragmentByTag(FragmentType.EXHIBITOR_MAP.getName()) == null) {
			final ExhibitorMapFragment map = withEvent(new ExhibitorMapFragment());
			final ExhibitorListFrag list = withEvent(new ExhibitorListFrag());
			final boolean showMap = getIntent().getBooleanExtra("showMapExtra", false);
			getSupportFragmentManager().beginTransaction()
					.add(containerId, map, FragmentType.EXHIBITOR_MAP.getName())
					.add(containerId, list, "ExhibitorListFrag")
					.hide(showMap ? list : map)
					.commitNow();
		}
	}

	/**
	 * Every fragment gets the event id; showBooth then adds the booth to this same bundle.
	 */
	private <T extends Fragment> T withEvent(T fragment) {
		final Bundle args = new Bundle();
		args.putString("eventIdExtra", getConferenceData().getEventID());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Shows the booth's details over the list or map; Back returns there.
	 */
	final void showBooth(BoothData booth) {
		final ExhibitorDisplayFrag display = withEvent(new ExhibitorDisplayFrag());
		display.getArguments().putSerializable("boothDataExtra", booth);
		getSupportFragmentManager().beginTransaction()
				.hide(getSupportFragmentManager().findFragmentByTag(FragmentType.EXHIBITOR_MAP.getName()))
				.hide(getSupportFragmentManager().findFragmentByTag("ExhibitorListFrag"))
				.add(containerId, display, "ExhibitorDisplayFrag")
				.addToBackStack("ExhibitorDisplayFrag")
				.commit();
	}

	/**
	 * The map page reports the tapped booth by its id.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BoothEvents.BoothNameEvent event) {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getConferenceData().getEventID());
		options.setOption("boothID", event.getValue());
		// A tapped id with no stored booth of this event is ignored.
		BoothData booth = new BoothDao(getApplicationContext()).findFirst(options);
		if (booth != null) {
			showBooth(booth);
		}
	}

	/**
	 * "Locate on Map": back from the details to the map, shown in place of the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BoothEvents.HighlightBoothEvent event) {
		// The details are popped at once so the show and hide below act on the restored state;
		// with no back stack entry nothing is popped.
		getSupportFragmentManager().popBackStackImmediate();
		final Fragment map = getSupportFragmentManager().findFragmentByTag(FragmentType.EXHIBITOR_MAP.getName());
		final Fragment list = getSupportFragmentManager().findFragmentByTag("ExhibitorListFrag");
		// The map is shown and the list hidden whichever was visible before the details.
		getSupportFragmentManager().beginTransaction().hide(list).show(map).commitNow();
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
