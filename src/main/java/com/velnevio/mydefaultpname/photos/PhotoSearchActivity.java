/*
 * Lists the current event's saved photos, with an optional bookmark filter and no search box.
 * filterItems queries PhotoDataStore and keeps the result in results. displayItems binds that list
 * through ESListableAdapter, then either shows a help image when it is empty or wires swipe
 * detection onto the list. A tap then opens or offers to delete a photo via
 * PhotoItemClickListener.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchActivity extends BaseSearchActivity {

	private PhotoDataStore ads;
	private ImageView instructionsView;
	ListAdapter adapter = null;
	List<PhotoData> results = null;
	private ImageOptions imageOptions = new ImageOptions.Builder()
			.setCacheInMemory(true).setCacheOnDisk(true)
			.setResetViewBeforeLoading().setShowImageOnLoading().build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ads = new PhotoDataStore(getApplicationContext());
		instructionsView = (ImageView) findViewById(R.id.photo_instructions_iv);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.photo_search;
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		openPhoto(position);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NetworkUtils.clearImageView(instructionsView);
	}

	/**
	 * position indexes results, so it matches the rows only while the list shown is the one
	 * filterItems last returned. The cast relies on the store returning an ArrayList.
	 */
	void openPhoto(int position) {
		Navigator.openPhotoDetails(this, (ArrayList<PhotoData>) results,
				position);
	}

	@Override
	public final List filterItems(CharSequence filterText) {
		QueryOptions options = new QueryOptions();
		options.addItem("id");
		options.setOption("appEventID", getAccountDetails().getAppEventID());

		if (super.bookmarkFilterEnabled)
			options.setOption("bookmarked", "1");
		results = ads.find(options);
		return results;
	}

	@Override
	public final void displayItems(List items) {
		adapter = new ESListableAdapter(this, R.layout.listable_row_photo,
				items, new PhotoListItemFactory(), imageLoader, imageOptions);

		setListAdapter(adapter);

		// With no photos, the search holder is removed from the layout and the help image is
		// decoded from resources and shown in its place.
		if (items.size() == 0) {
			findViewById(R.id.search_holder).setVisibility(View.GONE);
			instructionsView.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.photohelp));
			instructionsView.setVisibility(View.VISIBLE);
		} else {
			instructionsView.setVisibility(View.GONE);
			// Back to the state that BaseSearchActivity.onResume gives a screen without a search box.
			findViewById(R.id.search_holder).setVisibility(View.INVISIBLE);

			ListView listView = getListView();

			// The detector is registered as the touch listener so it sees each gesture before the
			// list turns it into an item click. The new click listener replaces the list's
			// previous one, so taps go to PhotoItemClickListener.
			SwipeDetector swipeDetector = new SwipeDetector();
			listView.setOnTouchListener(swipeDetector);
			listView.setOnItemClickListener(new PhotoItemClickListener(this,
					swipeDetector));
		}
	}

	@Override
	protected final void setupActionBar() {
		// Sets the fixed title and attaches the banner built for the "Default" placement.
		actionBar = ActionBarFactory.create(16, getConference());
		actionBar.setTitle("Photos");
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	@Override
	protected final CharSequence getTitleText() {
		return "Photos";
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

}
