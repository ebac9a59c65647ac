package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The exhibit hall's list of the event's exhibitors (event in argument "eventIdExtra"), with a
 * filter that narrows it to the visited booths. Each load also hands the booths to the map. The
 * views are built in code.
 */
public class ExhibitorListFrag extends ESFragment {

	private BoothDao boothDao = null;
	private ListView list = null;
	private ImageView visitedFilter = null;
	List<BoothData> booths = null;
	boolean visitedOnly = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		// ESFragment binds its banner controller to the view with this id on every resume.
		final ImageView banner = new ImageView(getContext());
		banner.setId(R.id.banner);
		root.addView(banner);
		visitedFilter = new ImageView(getContext());
		root.addView(visitedFilter);
		list = new ListView(getContext());
		root.addView(list, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rootView = root;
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
		// The filter icon starts in the off state, matching visitedOnly = false.
		imageLoader.display(visitedFilter, "drawable://" + R.drawable.visited_filter_off);
		visitedFilter.setOnClickListener(new VisitedFilterClickListener(this));
		list.setOnItemClickListener(new BoothClickListener(this));
		loadBooths();
	}

	@Override
	public final String getScreenName() {
		return "ExhibitorListFrag";
	}

	/**
	 * Switches between all exhibitors and the visited ones only, and reloads the list.
	 */
	public void toggleVisitedFilter(View view) {
		// Flag and icon change together, so the icon always shows which list is loaded.
		visitedOnly = !visitedOnly;
		imageLoader.display(visitedFilter, "drawable://"
				+ (visitedOnly ? R.drawable.visited_filter_on : R.drawable.visited_filter_off));
		loadBooths();
	}

	private void loadBooths() {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getEventId());
		// Flags are matched as the text "1"; only booths marked as exhibitors are listed.
		options.setOption("isExhibitor", "1");
		if (visitedOnly) {
			options.setOption("visited", "1");
		}
		// Larger BoothOrderModifier values come first; equal values fall back to company name.
		options.setKey("BoothOrderModifier DESC, companyName");
		// booths is kept because BoothClickListener maps a tapped position back into this same
		// list.
		booths = boothDao.find(options);

		list.setAdapter(new ExhibitorSearchAdapter(getContext(), booths, boothDao, 2, imageLoader, true,
				getEventData().getConfigInfo().showExBooths(), getEventData()));
		// The loaded list goes on the bus after every load, filtered or not.
		EventBus.getDefault().post(new BoothEvents.BoothListEvent(booths));
	}

	/**
	 * Shows the details of the tapped booth in the exhibit hall.
	 */
	static final class BoothClickListener implements AdapterView.OnItemClickListener {
		final ExhibitorListFrag fragment;

		BoothClickListener(ExhibitorListFrag fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			((ExhibitorMapActivity) fragment.getActivity()).showBooth(fragment.booths.get(position));
		}
	}
}
