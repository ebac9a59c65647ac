/*
 * Lists the user's event apps so one can be picked for content cleanup. filterItems ignores the
 * query and reloads the same app list each time, and displayItems shows it through an
 * ESListableAdapter that shares the selection object and the image options built in onCreate.
 * Tapping an app opens a dialog titled with its event name that offers three deletion choices, and
 * AppActionListener receives the chosen one.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.EmptyMenu;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppSelection;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;

import java.io.File;
import java.util.List;

public class SearchContentAppsActivity extends BaseSearchActivity  {
	List apps = null;
	ArrayAdapter appsAdapter = null;
	private AppInfoDao appsManager = null;
	ImageOptions imageOptions;
	/**
	 * The adapter is given this selection object.
	 */
	private AppSelection appSelection = new AppSelection();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These options round the corners and show a placeholder while loading; the adapter is
		// given them for its images.
		imageOptions = new ImageOptions.Builder()
				.setCacheInMemory(true)
				.setCacheOnDisk(true)
				.setResetViewBeforeLoading()
				.setShowImageOnLoading()
				.setRoundedCorners()
				.build();
		appsManager = new AppInfoDao(getApplicationContext());
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = new EmptyMenu();
		actionBar.setTitle(getString(R.string.content_manager));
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

	@Override
	public final List filterItems(CharSequence query) {
		// The query text is ignored; every pass runs the same lookup using the "loggedIn" flag and
		// the "ordering" item.
		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setFlag("loggedIn");
		queryOptions.addItem("ordering");
		apps = appsManager.find(queryOptions);
		return apps;
	}

	@Override
	public final void displayItems(List items) {
		// imageLoader is a field this class inherits rather than declares.
		appsAdapter = new ESListableAdapter<>(this, R.layout.listable_container_row, items,
				appSelection, imageLoader, imageOptions);
		setListAdapter(appsAdapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position maps straight to the adapter item, and so to the row tapped.
		final AppInfo selected = (AppInfo)appsAdapter.getItem(position);
		// The order here fixes the index, 0, 1 or 2, that the dialog passes to AppActionListener.
		CharSequence[] items = {getString(R.string.delete_full_account), getString(R.string.delete_large_files), getString(R.string.browse_content_to_delete)};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(selected.getEventName());
		// The icon is set only when the album cover is already cached on disk; otherwise the
		// dialog has no icon.
		File cachedFile = ImageCache.getCachedFile(selected.getEventAlbumCover());
		if (cachedFile != null) {
			Drawable cachedDrawable = Drawable.createFromPath(cachedFile.getAbsolutePath());
			builder.setIcon(cachedDrawable);
		}
		builder.setItems(items, new AppActionListener(this, selected));
		builder.show();
	}
}
