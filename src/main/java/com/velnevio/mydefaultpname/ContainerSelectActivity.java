/*
 * Lists the containers named in the first stored container's containers string and opens the
 * container loading screen when a row is tapped. filterItems parses that string into index-aligned
 * id and name lists and returns the names, which displayItems shows as plain text rows.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ContainerSearchMenu;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ContainerSelectActivity extends BaseSearchActivity {

	ListAdapter listAdapter = null;
	ContainerInfo containerInfo = null;
	
	/**
	 * Kept index-aligned with containerNames, so the row at position i has the id
	 * containerIds.get(i).
	 */
	List<String> containerIds = new ArrayList<String>();
	List<String> containerNames = new ArrayList<String>();
	
	private ContainerDao containerSource = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		containerSource = new ContainerDao(this);
		// Loaded before the base onCreate with empty query options, so the first stored container
		// supplies the list; filterItems needs it to be non-null.
		containerInfo = containerSource.findFirst(new QueryOptions());
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row opens the same screen with no extras; the tapped position is not passed on.
		Intent containerSelect = new Intent(this, ContainerLoadActivity.class);
		startActivity(containerSelect);
	}
	
	@Override
	public final List filterItems(CharSequence filter) {
		// Expected format is "id,name;id,name". An entry with no comma is skipped.
		// Both lists are rebuilt on each call so they keep
		// matching row positions.
		String containers = containerInfo.getContainers();
		containerIds.clear();
		containerNames.clear();
		// For example "1,Main;2,Side" yields ids 1 and 2 and names Main and Side. Fields after the
		// second comma are ignored, and an empty string gives one empty entry that is skipped.
		for(String container : containers.split(";")) {
			String [] containerType = container.split(",");
			if (containerType.length < 2) {
				continue;
			}
			containerIds.add(containerType[0]);
			containerNames.add(containerType[1]);
		}
		
		return containerNames;
	}
	
	@Override
	public final void displayItems(List filteredItemList) {
		listAdapter = new ArrayAdapter<String>(this, R.layout.container_select_row, R.id.list_content, filteredItemList);
		setListAdapter(listAdapter);
	}
	
	public void gotoSettings(View view) {
		Navigator.openSettings(this, 1);
	}
	
	@Override
	protected final void setupActionBar() {
		// The menu is built from the conference data, and the banner uses the application's
		// container info.
		actionBar = new ContainerSearchMenu(getConferenceData());
		
		BannerViewFactory factory = new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader);
		setBanner(factory.createBannerView("Event"));
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.container_select;
	}
	
	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}
	
}
