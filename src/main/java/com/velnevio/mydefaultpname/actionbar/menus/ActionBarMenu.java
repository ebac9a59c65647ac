/*
 * Base menu that the other menus extend. It holds the ConferenceData host and a title, acts on the
 * shared items (home, navigation, activity feed, QR and universal search), and in prepareMenu
 * hides items according to the host's config. Many subclasses override getMenuResId and isActive
 * and call super.handleMenuItem for ids they do not take. By default it names null_menu and
 * reports inactive.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.NavigationOpenRequest;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.TextChecks;

public class ActionBarMenu implements ActionBarBehavior {

	protected ConferenceData host = null;
	/**
	 * Starts as an empty string, not null, so getTitle returns "" until setTitle is called.
	 */
	protected String title = "";
	
	public ActionBarMenu(ConferenceData host) {
		this.host = host;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean handleMenuItem(Context context, MenuItem item) {
		
		// These casts need the context to be an Activity for home and a BaseActivity for nav_menu
		// and qr.
		switch (item.getItemId()) {
			case com.facebook.stetho.R.id.home:
				Navigator.openHome(context);
				((Activity) context).finish();
				// Home breaks instead of returning, so after opening home and finishing the
				// activity the method still returns false.
				break;
			case R.id.nav_menu:
				// The fragment is built from the host's event id, so host must be non-null here.
				// Adding the replace to the back stack under the same name lets Back undo it.
				NavigationFragment navigationFragment = NavigationFragment.newInstance(host.getEventID());
				
				((BaseActivity) context).getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.navContainerId, navigationFragment, FragmentType.NAVIGATION_FRAG.getName())
						.addToBackStack(FragmentType.NAVIGATION_FRAG.getName())
						.commit();
				return true;
			case R.id.activity_feed:
				Navigator.startFeedLoad(context, host);
				return true;
				
			case R.id.qr:
				
				BaseActivity a = (BaseActivity)context;
				
				// While event info is still downloading, only a long toast is shown. The
				// NavigationOpenRequest runs once the download is done.
				if (!host.getAccountDetails().isEventInfoDownloaded()) {
					Toast.makeText(a, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
				} else {
					new NavigationOpenRequest(a).request();
				}
				
				return true;

			case R.id.universal_search:
				Navigator.openUniversalSearch(context);
				return true;
		}
		
		
		// Ids not listed above, and the home case, end here with false.
		return false;
	}
	
	/**
	 * Every hide below is skipped when host or its config is null, as with EmptyMenu, which passes
	 * a null host.
	 */
	public void prepareMenu(Menu m) {
		if (host != null && host.getConfigInfo() != null) {
			
			// QR stays visible only when the poster scanner flag passes TextChecks.isYes and the
			// device has a camera. Either check failing hides it.
			if (!TextChecks.isYes(host.getConfigInfo().getPosterQRscanner()) || !DeviceFeatures.hasCamera()) {
				hideItem(m.findItem(R.id.qr));
			}
			
			if (host.getConfigInfo().supressSharing()) {
				hideItem(m.findItem(R.id.share));
			}
			
			if(!host.getConfigInfo().getEventJson().getFeedSettings().isEnabled()) {
				hideItem(m.findItem(R.id.activity_feed));
			}
			
			if(!host.getConfigInfo().isUniversalSearchEnabled()) {
				hideItem(m.findItem(R.id.universal_search));
			}
			
		}
	}

	/**
	 * Menu.findItem returns null for ids the menu lacks, so this null check lets every menu share
	 * the same hides.
	 */
	protected static void hideItem(MenuItem item) {
		if (item != null) {
			item.setVisible(false);
		}
	}

	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.null_menu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isActive() {
		// Inactive by default; subclasses that show a menu override this to return true.
		return false;
	}
}
