/*
 * Home screen that shows the current event's tile grid. onCreate may start the one-time intro
 * audio and sets the layout. Every onResume starts LoadGridTask, which hides the scroller behind a
 * loading view and loads the event's Brickwall grid off the main thread. It then fills the
 * secondary menu, tiles and sticky banner, or asks Navigator to fetch data when no grid exists.
 * EventBus events reveal the full view or rebuild the banner, and the scroll position survives
 * recreation through saved instance state.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.RateAppDialog;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.BitmapImageListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;
import com.velnevio.mydefaultpname.tiles.TileClickHandler;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.tiles.TileNavigator;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerDisplayer;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.Subscribe;

public class BrickWallActivity extends BaseActivity {

	@BindView(R.id.brickwall)
	TableLayout brickwall;
	@BindView(R.id.full_view)
	View fullView;
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;

	@BindView(R.id.brickwall_scroller) ScrollView scrollView;
	@BindView(R.id.sticky_banner_iv) ImageView stickyBanner;
	@BindView(R.id.loading) View loading;
	TileGridBuilder tileLayout = null;
	TileEventTracker tileController = null;

	public BrickWallActivity() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field so the banners and tile handlers built later all share this one tracker.
		tileController = getTracker();
		Crashlytics.setUserIdentifier(getAccountDetails().getAccountID());
		
		if(TextChecks.isNotEmptyText(getConfigInfo().getAudioIntro())) {
		    // Intro audio plays only while the stored flag for this client and event equals "-1";
		    // the flag is overwritten below so later launches skip it.
		    if("-1".equals(UserPrefs.getString(getConferenceData().getClientID() + "audioPlayed" + getConferenceData().getEventID()))) {
		    	// the service first prepares its player from the config's audio, then plays it
		    	startService(new Intent(getApplicationContext(), IntroAudioService.class).putExtra(IntroAudioService.uriExtraKey, getConfigInfo().getAudioIntro()));
		    	// A second start sends the play request as its own intent, after the one carrying
		    	// the audio URI.
		    	Intent i = new Intent(getApplicationContext(), IntroAudioService.class);
		    	i.putExtra(IntroAudioService.playMeKey, IntroAudioService.playMeKey);
		    	startService(i);
		    	UserPrefs.putString(getConferenceData().getClientID() + "audioPlayed" + getConferenceData().getEventID(), "audioPlayed");
		    }
		}

		setContentLayout(R.layout.brickwall);
	}

	@Override
    protected void onResume() {
		// Runs on every resume, so the grid is reloaded each time the activity returns to the
		// foreground.
		new LoadGridTask().execute();
		super.onResume();

        RateAppDialog.Companion.showRateDialog(this.getAccountDetails(), this.getConfigInfo(), this.databaseHelper, this);
	}

	@Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        int scrollY = scrollView.getScrollY();
        savedInstanceState.putInt("scrollState",scrollY);
		// Saves both scroll coordinates as an array under "scrollState", the form
		// onRestoreInstanceState reads.
		savedInstanceState.putIntArray("scrollState", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final int[] scrollLocation = savedInstanceState.getIntArray("scrollState");
        if (scrollLocation != null) {
        	// Posting defers the scroll to the view's message queue instead of applying it during
        	// restore.
        	scrollView.post(new Runnable() {
					public void run() {
						scrollView.scrollTo(scrollLocation[0],scrollLocation[1]);
					}
				});
        }
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(7, getConferenceData());
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, tileController).createBannerView("Home"));
	}

	@SuppressWarnings("unused")
    @Subscribe(priority = 1)
	public void onEvent(BrickWallEvent selected) {
		// Subscribe uses the default posting thread mode, so the visibility change is pushed onto
		// the UI thread.
		runOnUiThread(new Runnable() {
				public void run() {
					fullView.setVisibility(View.VISIBLE);
				}
			});
	}

	@SuppressWarnings("unused")
    @Subscribe(priority = 1)
	public void onEvent(HomeEvent brick){
		// Rebuilds the home banner, this time passing a BitmapImageListener to the factory.
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, tileController, new BitmapImageListener()).createBannerView("Home"));
	}

	final class LoadGridTask extends AsyncTask<Object, Object, HomeScreenGrid> {

		@Override
	    protected final void onPreExecute() {
			// Hides the grid behind the loading view until onPostExecute swaps them back.
			scrollView.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
		}

		@Override
        protected final HomeScreenGrid doInBackground(Object... params) {
			HomeScreenGridDao griddao = new HomeScreenGridDao(getApplicationContext());
			QueryOptions options = new QueryOptions();
			options.setOption("appEventID",getConferenceData().getEventID());
			options.setOption("gridType","Brickwall");
			// Looks up the first stored grid for this event whose type is "Brickwall"; a null
			// result is handled in onPostExecute.
			return (HomeScreenGrid)griddao.findFirst(options);
		}
		@SuppressWarnings("deprecation")
        @Override
        protected final void onPostExecute(HomeScreenGrid grid) {
			// Clears tiles from any earlier load, since the task runs on each resume.
			brickwall.removeAllViews();

			// With no grid, or a grid that hides it, the secondary menu is collapsed to zero
			// height instead of being built.
			if (grid == null || grid.hideSecondaryMenu()) {
				ViewUtils.ViewSizes.setHeight(secondaryMenuLayout, 0);
			}
			else {
				MenuItem2.Builder mib = new MenuItem2.Builder(BrickWallActivity.this)
					.setSessionData(getConferenceData())
					.setAccount(getAccountDetails())
					.setTile(getTracker())
					.setEventId(getConferenceData().getConfigInfo().getFacebookURL())
					.setIconUrl(getConfigInfo().getTwitterURL());

				new SecondaryMenuView.Builder()
					.setActivity(BrickWallActivity.this)
					.setImageLoader(imageLoader)
					.setConferenceData(getConferenceData())
					.setJsonString(getConfigInfo().getMenusJson())
					.setBarImageView(secondaryMenuBackground)
					.setBarLayout(secondaryMenuLayout)
					.setButtonContainer(secondaryMenuIconLayout)
					.setMenuItemBuilder(mib)
					.setExpanded(false)
					.build()
					.show();
			}

			if (grid == null) {
				// No local grid yet: Navigator is asked to retrieve the event's data, and the tile
				// area stays empty for now.
				Navigator.startRetrieveData(getConferenceData().getEventID(),23);
			} else {
				// The builder paints the scroller background and fills the table, routing each
				// tile's clicks by access level through TileClickHandler to TileActionHandler.
				tileLayout = new TileGridBuilder(BrickWallActivity.this, grid, getAccountDetails().getRoleTiles(), scrollView, tileController);
				tileLayout.paintBackground(scrollView);
				tileLayout.populate(brickwall, getConferenceData(), new TileClickHandler(getAccountDetails().getAccountAccessLevel(), new TileActionHandler(BrickWallActivity.this, new TileNavigator(getConferenceData()), getAccountDetails(), tileController, getConfigInfo())));

				// The sticky banner is shown only when the grid defines one.
				if(grid.getStickyBanners() != null){
					StickyBanners sticky = grid.getStickyBanners();
					new StickyBannerDisplayer(BrickWallActivity.this, imageLoader, grid.getImageBaseUrl(), getAccountDetails(), tileController, sticky.getSettings()).showBanner(stickyBanner, sticky, brickwall);
				}
			}

			// Reached on both paths, so the loading view is always replaced by the scroller.
			loading.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);

		}
	}

}
