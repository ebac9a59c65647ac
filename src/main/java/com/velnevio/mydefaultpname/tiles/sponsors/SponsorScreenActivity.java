/*
 * A full-screen activity that plays the sponsor widgets of one HomeScreenWidget's SponsorScreen,
 * one widget at a time. onCreate loads the home widget by the id in the intent and restores the
 * widget index and image-set id. onResume then calls showWidget, or leaves through exitToTiles
 * when the data is missing. showWidget makes a weighted random pick of an image set, loads its
 * portrait or landscape image and styles the progress bar. It also connects a 50 ms Rx interval
 * timer through a PublishSubject, and both are kept in a retained ProgressRetentionFragment so a
 * rotation keeps the same running timer. A fling moves to the next widget or exits, and a tap
 * opens the image set's web link.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.fragments.ProgressRetentionFragment;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;
import com.velnevio.mydefaultpname.tiles.TileNavigator;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.j256.ormlite.dao.ForeignCollection;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SponsorScreenActivity extends BaseActivity {

	/**
	 * The extra key must match the one onCreate reads, where a missing extra becomes -1.
	 */
	public static Intent createIntent(Context ctx, long homeScreenWidgetId){
		Intent intent = new Intent(ctx, SponsorScreenActivity.class);
		intent.putExtra("homeScreenWidgetId", homeScreenWidgetId);
		return intent;
	}
	
	/**
	 * Zero-based position in the screen's widgetsCollection. It is saved and restored across
	 * recreation.
	 */
	int currentIndex = 0;
    
	@BindView(R.id.current_index_tv) TextView indexDisplay;

	@BindView(R.id.ad_iv) CustomRoundedImageView ad;
	
	@BindView(R.id.ad_progress) ProgressBar progressBar;
	
	@BindView(R.id.root_layout) RelativeLayout rootLayout;

	private GestureDetectorCompat gestureDetector;
	
	private HomeScreenWidget homeScreenWidget;
	
	SponsorScreen screen;

	private Observable<Long> timerObservable;

	private rx.subjects.PublishSubject<Long> tickSubject;
	
	private SponsorScreenImageSet imageSet;
	private SponsorScreenWidget widget;

	private Subscription tickSubscription;

	Subscriber<Long> timerSubscriber;

	/**
	 * -1 means there is no set to restore. pickImageSet uses a matching id once and then resets it
	 * to -1.
	 */
	private int currentImageSetId = -1;

	ProgressRetentionFragment retentionFragment;

	@Override
	protected final void setupActionBar() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Remove notification bar
		this.getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		setContentLayout(R.layout.sponsor_screen);

		long homeScreenWidgetId = getIntent().getLongExtra("homeScreenWidgetId", -1);
		// The long id is narrowed to int for the lookup. When the lookup gives no widget, onResume
		// exits.
		homeScreenWidget = new HomeScreenWidgetDao(getApplicationContext()).findById((int) homeScreenWidgetId);		
		
		// The bundle is only present on recreation, such as after a rotation, so a fresh launch
		// starts at widget 0 with a random roll.
		if(savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndex", 0);
            currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentIndex", currentIndex);
        // Saving the shown set's id lets pickImageSet keep the same set after a rotation instead
        // of rolling again.
        outState.putInt("currentImageSetId", imageSet.getId());
		super.onSaveInstanceState(outState);
	}
	
    @Override
    public void onPause(){
        super.onPause();
		// The subscriber is always detached, because a new one is made on the next showWidget.
		if(timerSubscriber != null){
			timerSubscriber.unsubscribe();
		}
		// The shared timer and subject are dropped only when the pause is not part of a
		// configuration change, so a rotation keeps the timer running in the retained fragment.
		if (!isChangingConfigurations() && retentionFragment != null) {
            retentionFragment.setObservable(null);
            retentionFragment.setSubject(null);
			if(tickSubscription != null){
				tickSubscription.unsubscribe();
			}
		}
    }

	@Override
	public void onResume(){
		super.onResume();
		boolean success = (homeScreenWidget != null
                && homeScreenWidget.getScreen() != null
                && homeScreenWidget.getScreen().getWidgetsCollection() != null);
		if (success) {
            // Runs on every resume, so returning to the activity shows the widget at the stored
            // index again.
            showWidget(currentIndex);
		} else {
            exitToTiles();
		}
	}

    private void showWidget(int index) {
        // Cached for getWidgetAt, the fling handler and the counter text in styleProgress.
        screen = homeScreenWidget.getScreen();
        widget = getWidgetAt(index);
        if(widget == null || widget.getImageSet() == null){
            exitToTiles();
            return;
        }

        setRootBackground(widget.getBgRGBA());

        imageSet = pickImageSet(widget.getImageSet());
        // No set is picked when there are none, or when no set has a chance.
        if (imageSet == null) {
            exitToTiles();
            return;
        }
        // The image URL is the screen's base URL, then "/", then the file name for the current
        // orientation.
        showImage(screen.getImageUrl() + "/" + pickImageUrl(imageSet),
                imageSet.getAccessibilityLabel(),imageSet.getFitMode());

        // The bar's maximum equals the number of timer ticks, so a 3-second interval gives a
        // maximum of 60.
        styleProgress(widget.getProgress(), computeTicks(widget.getTimeInterval()));

        // Rebuilt for each widget so taps use the current image set and flings follow this
        // widget's flick setting.
        gestureDetector = new GestureDetectorCompat(this, new SponsorGestureListener(imageSet, widget.isFlickEnabled()));

        retentionFragment = getRetentionFragment();
        timerSubscriber = createSubscriber();
        // A null observable in the fragment means a first start or a fling reset, so a fresh timer
        // starts. Otherwise the timer kept across recreation is reused, and progress carries on
        // where it was.
        if (retentionFragment.getObservable() == null) {
            timerObservable = createIntervalTimer(widget.getTimeInterval());
            tickSubject = rx.subjects.PublishSubject.create();
            // run the timer in the background and deliver its ticks to the subject on the main thread
            timerObservable.subscribeOn(Schedulers.computation()).asObservable()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(tickSubject);
        } else {
            timerObservable = retentionFragment.getObservable();
            tickSubject = retentionFragment.getSubject();
        }
        // The subscriber attaches to the subject rather than to the timer, so a new activity
        // instance can attach without restarting the timer.
        tickSubscription = tickSubject.asObservable().subscribe(timerSubscriber);

        // Stored after subscribing so the next recreation finds the same timer and subject.
        retentionFragment.setObservable(timerObservable);
        retentionFragment.setSubject(tickSubject);
    }

    private void setRootBackground(String bgRGBA) {
        // A null or empty colour leaves the current background unchanged.
        if(TextChecks.isNotEmptyText(bgRGBA)){
            rootLayout.setBackground(new ColorDrawable(RgbaColorParser.parseRgba(bgRGBA)));
        }
    }

    private Observable<Long> createIntervalTimer(float sec) {
        int ticks = computeTicks(sec);
        // Emits values every 50 ms and completes after `ticks` of them. For 2.5 s that is 50
        // values, 0 through 49. This also sets the timerObservable field.
        timerObservable = Observable.interval(50, TimeUnit.MILLISECONDS).take(ticks);
        return timerObservable;
    }

    final void exitToTiles() {
        // With no home widget there is nothing to hand on, so the activity just closes.
        if (homeScreenWidget == null) {
            finish();
            return;
        }
        TileEventTracker tileEventTracker = new TileEventTracker(new ReportingDao(getApplicationContext()), getConference().getEventID());
        TileActionHandler tileActionHandler = new TileActionHandler(this,
                new TileNavigator(getConference()), getAccount(), tileEventTracker, getConfigInfo());
        // The in-memory widget loses its screen before the click is handled, so handleClick sees
        // it without a sponsor screen.
        homeScreenWidget.setScreen(null);
        tileActionHandler.handleClick(homeScreenWidget);
        finish();
    }

    /**
     * Walks the whole collection while counting positions, and keeps the item whose position
     * equals index. Any index outside 0 to size-1 gives null, which makes showWidget exit.
     */
    private SponsorScreenWidget getWidgetAt(int index) {
        SponsorScreenWidget contender = null;
        int position = 0;
        for(SponsorScreenWidget w : screen.getWidgetsCollection()){
            if(position == index){
                contender = w;
            }
            position++;
        }
        return contender;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector exists only after showWidget has run, and touches before that go straight
        // to the base class.
        if(gestureDetector != null)
        {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    final class SponsorGestureListener extends GestureDetector.SimpleOnGestureListener {
        private SponsorScreenImageSet imageSet;
        private boolean flickEnabled;

        public SponsorGestureListener(SponsorScreenImageSet imageSet, boolean flickEnabled) {
            this.imageSet = imageSet;
            this.flickEnabled = flickEnabled;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent arg0) {
            if (imageSet != null && TextChecks.isNotEmptyText(imageSet.getWebLink())) {
                if (imageSet.isExternalLink()) {
                    Navigator.openUrl(SponsorScreenActivity.this, imageSet.getWebLink());
                } else {
                    Navigator.openLink(SponsorScreenActivity.this, imageSet.getWebLink());
                }
            }
            return true;
        }

        @Override
        public final boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // With flicks off, a fling does nothing but is still consumed.
            if (flickEnabled) {
                // Clearing the fragment's observable makes the next showWidget start a fresh timer
                // for the new widget.
                retentionFragment.reset();
                retentionFragment.setObservable(null);
                if(timerSubscriber != null){
                    timerSubscriber.unsubscribe();
                }
                // Advances only if another widget follows. With 3 widgets, index 1 moves to 2, and
                // index 2 exits.
                if (screen.getWidgetsCollection().size() - 1 > currentIndex) {
                    showWidget(++currentIndex);
                } else {
                    exitToTiles();
                }
            }
            return true;
        }
    }

    private SponsorScreenImageSet pickImageSet(ForeignCollection<SponsorScreenImageSet> imageSets) {
        // A single set is returned whatever its weight, and an empty collection gives null.
        int count = imageSets.size();
        if (count == 1) {
            SponsorScreenImageSet contender = null;
            for(SponsorScreenImageSet i : imageSets){
                contender = i;
            }
            return contender;
        } else if (imageSets.size() == 0) {
            return null;
        } else { // roll for images
            // get the total range of images
            float total = 0;
            for (SponsorScreenImageSet s : imageSets) {
                total += s.getChanceMult();
            }
            // get a number between 0 and the total
            float contenderChance = 0;
            // nextFloat is in [0, 1), so rand falls in [0, total).
            float rand = new Random().nextFloat() * (total - 0) + 0;
            SponsorScreenImageSet contender = null;
            // Cumulative weights pick the first set whose running total exceeds rand. With weights
            // 1 and 3 (total 4) and rand 2.0, the first total is 1, which fails, and the second is
            // 4, so the second set wins. A matching restored id overrides the roll even if an
            // earlier set was already picked.
            for (SponsorScreenImageSet s : imageSets) {
                contenderChance += s.getChanceMult();
                if (currentImageSetId != -1 && currentImageSetId == s.getId()) {
                    // keep the image set that was shown before the restart
                    currentImageSetId = -1;
                    contender = s;
                } else if (rand < contenderChance && contender == null) {
                    contender = s;
                }
            }
            return contender;
        }
    }

    private ProgressRetentionFragment getRetentionFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Found by tag so that a fragment kept across recreation is reused, with its timer and
        // subject.
        ProgressRetentionFragment retentionFragment = (ProgressRetentionFragment) fm.findFragmentByTag("retentionFragment");

        // If the Fragment is non-null, then it is currently being
        // retained across a configuration change.
        if (retentionFragment == null) {
            retentionFragment = ProgressRetentionFragment.newInstance();
            // The new instance is returned directly, because the commit runs later and a lookup by
            // tag might not find it yet.
            fm.beginTransaction().add(retentionFragment, "retentionFragment").commit();
        }
        return retentionFragment;
    }

    private void showImage(String url, String desc, int fitMode) {
        ad.setContentDescription(desc);
        // Fit modes 2 and 3 go to the custom view's own setFitMode, and other values are mapped to
        // a standard ScaleType.
        if(fitMode == 3 || fitMode == 2){
            ad.setFitMode(imageSet.getFitMode());
        } else {
            ad.setScaleType(ScaleTypeMapper.toScaleType(fitMode));
        }
        // imageLoader is not declared here, so it comes from the inherited activity state.
        imageLoader.display(ad, url);
    }

    private String pickImageUrl(SponsorScreenImageSet imageSet2) {
        final String url;
        // Orientation is read when the widget is shown, so a rotation recreates the activity and
        // loads the other image.
        if(ScreenUtils.isLandscape(getApplicationContext())){
            url = imageSet2.getLandImage();
        } else {
            url = imageSet2.getPortImage();
        }
        return url;
    }

    private void styleProgress(SponsorScreenProgress progressInfo, int ticks) {
        // With no progress info, or with progress disabled, both the bar and the "n / total"
        // counter are hidden.
        if(progressInfo == null || !progressInfo.isEnabled()){
            progressBar.setVisibility(View.GONE);
            indexDisplay.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            lp.leftMargin = progressInfo.getShortEdgeMargin();
            lp.rightMargin = progressInfo.getShortEdgeMargin();
            applyBarHeight(progressBar, progressInfo);
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            // SRC_IN tints each layer with its colour while keeping the layer's shape.
            layerDrawable.findDrawableByLayerId(android.R.id.progress)
                    .setColorFilter(RgbaColorParser.parseRgba(progressInfo.getFgRGBA()),
                            PorterDuff.Mode.SRC_IN);
            layerDrawable.findDrawableByLayerId(android.R.id.background)
                    .setColorFilter(RgbaColorParser.parseRgba(progressInfo.getBgRGBA()),
                            PorterDuff.Mode.SRC_IN);
            progressBar.setMax(ticks);
            // Integer addition runs before the string joins, so index 0 of 4 widgets shows "1 /
            // 4".
            indexDisplay.setText(currentIndex + 1 + " / " + screen.getWidgetsCollection().size());
        }
    }

    private static void applyBarHeight(ProgressBar progressBar, SponsorScreenProgress progressInfo) {
        // The bar height is used as a vertical scale factor, and a value of zero or below falls
        // back to 10x.
        if(progressInfo.getBarHeight() > 0){
            progressBar.setScaleY(progressInfo.getBarHeight());
        } else {
            progressBar.setScaleY(10.0f);
        }
    }

    private Subscriber<Long> createSubscriber() {
        // The observer gets a reference to this activity.
        return new ProgressObserver(this);
    }

    // number of 50 ms ticks in the given seconds
    private static int computeTicks(final float sec) {
        int ticks = (int) (sec * 1000.0f / 50.0f);
        return ticks;
    }
}
