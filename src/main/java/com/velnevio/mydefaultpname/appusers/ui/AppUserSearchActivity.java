package com.velnevio.mydefaultpname.appusers.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.query.AppUserQuery;
import com.velnevio.mydefaultpname.appusers.query.AppUserQueryParams;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable, bookmark-filterable list of the event's app users who share their details; a tap
 * opens the user's details.
 */
public class AppUserSearchActivity extends BaseSearchActivity {

	private ImageOptions imageOptions = new ImageOptions.Builder()
			.setCacheOnDisk(true)
			.setResetViewBeforeLoading()
			.build();

	/**
	 * The last filter result; onItemClick maps a row position back to its user.
	 */
	private List<AppUser> users = new ArrayList<>();

	/**
	 * Only users whose share status is yes are listed; with the bookmark filter on, only the
	 * bookmarked ones among them.
	 */
	@Override
	public List filterItems(CharSequence filter) {
		List<AppUser> found = new AppUserQuery(new AppUserQueryParams.Builder()
				.setAppEventId(getConferenceData().getEventID())
				.setSearchText(filter)
				.setDataSource(new AppUserDao(getApplicationContext())))
				.fetch();

		List<AppUser> shown = new ArrayList<>(found.size());
		for (AppUser user : found) {
			if (TextChecks.isYes(user.getShareStatus())
					&& (!bookmarkFilterEnabled || TextChecks.isYes(user.getBookmarked()))) {
				shown.add(user);
			}
		}
		return shown;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void displayItems(List result) {
		users = result;
		setListAdapter(new AppUserAdapter(this, users, imageLoader, imageOptions, getConferenceData()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Navigator.openAppUserDetails(this, users.get(position));
	}

	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		// the app users' label, which the People menu's row and the drawer give them too
		actionBar.setTitle(new LabelProvider(getConfigInfo().getLabels()).getLabel(5));
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}
}
