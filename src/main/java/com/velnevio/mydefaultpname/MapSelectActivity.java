/*
 * Map list screen on BaseSearchActivity with no search box, bookmark filter or session info bar.
 * filterItems queries MapDao for the loaded client and event and stores the result in maps.
 * displayItems then shows that list through an ArrayAdapter, which renders each MapData's toString
 * as a row.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.maps.MapData;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends BaseSearchActivity {

	ArrayAdapter<String> adapter = null;
	BaseDao<MapData, Integer> mapLoader = null;
	
	private List<MapData> maps = new ArrayList<MapData>();
	private ArrayAdapter listAdapter = null;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		mapLoader = new MapDao(this);

	}

	/**
	 * Handle click on one of the map items from the list.
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		maps.get(position);
	}

	@Override
	public boolean hasSearchBox() {
		return false;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final List filterItems(CharSequence filterText) {
		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setOption("appClientID", getConfigInfo().getAppClientID())
				.setOption("appEventID", getConfigInfo().getAppEventID());
		// filterText is not used: every call returns the full map list for the current client and
		// event.
		maps = mapLoader.find(queryOptions);
		return maps;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void displayItems(List items) {
		// Bound to the maps field rather than the items argument; the two are the same list when
		// displayItems receives what filterItems returned.
		listAdapter = new ArrayAdapter<MapData>(this, R.layout.menu_list_row, R.id.list_content, maps);
		setListAdapter(listAdapter);
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	protected final void setupActionBar() {
		setBanner(new BannerViewFactory(
				getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

}
