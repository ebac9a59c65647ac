/*
 * Shows the event's sponsor slides full-screen, one at a time, from the widget list in the event's
 * tutorial settings. onResume calls showSlide for currentIndex. showSlide picks one
 * weighted-random image set, maps its image name to a bundled drawable and styles the progress
 * bar. It also starts or reattaches a 50 ms ticker that fills the bar. A fling calls advance,
 * which shows the next slide, or finishes on the last one. currentIndex and the image set ID go
 * into the saved-state Bundle, and the ticker's observable and subject are parked in a retained
 * fragment, so a rotation resumes the same slide and progress stream.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class TutorialActivity extends BaseActivity {

    /**
     * Index into the settings' widget list. It is restored from saved state and changed only by
     * advance.
     */
    private int currentIndex = 0;
    /**
     * ID of the image set to show again after the activity is recreated. -1 means none, and
     * pickImageSet resets it to -1 once it has matched.
     */
    private int currentImageSetId = -1;
    private GestureDetectorCompat gestureDetector;
    private TutorialSettings tutorialSettings;
    private SponsorScreenWidget currentWidget;
    private SponsorScreenImageSet currentImageSet;
    @BindView(R.id.current_index_tv)
    TextView indexDisplay;
    @BindView(R.id.ad_iv)
    CustomRoundedImageView ad;
    @BindView(R.id.ad_progress)
    ProgressBar progressBar;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Relays the ticker's values to tickSubscriber. It is stored in the retention fragment
     * together with progressObservable, so a recreated activity can subscribe again without
     * restarting the count.
     */
    private rx.subjects.PublishSubject<Long> progressSubject;
    private rx.Observable<Long> progressObservable;
    private Subscription tickSubscription;
    private Subscriber<Long> tickSubscriber;
    private ProgressRetentionFragment retentionFragment;
    /**
     * When false, finishing the last slide also opens the home screen.
     */
    private boolean justFinish = false;
    
    /**
     * Left empty, so no action bar is set up for the full-screen slides.
     */
    @Override
    protected final void setupActionBar() {
        
    }

    public static Intent createIntent(Context packageContext, boolean justFinish) {
        Intent intent = new Intent(packageContext, TutorialActivity.class);
        intent.putExtra("justFinish", justFinish);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before the content layout is attached, so the slides fill the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentLayout(R.layout.sponsor_screen);

        // Only the index and image set ID are restored here; the slide itself is built in
        // onResume.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
            currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
        }

        this.tutorialSettings = getConfigInfo().getEventJson().getTutorialSettings();
        // A missing extra counts as true, so the activity just closes after the last slide.
        justFinish = getIntent().getBooleanExtra("justFinish", true);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentIndex", currentIndex);
        // currentImageSet is only assigned once a slide with images is shown, so -1 is saved
        // before that.
        outState.putInt("currentImageSetId", currentImageSet != null ? currentImageSet.getId() : -1);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscriber is always detached on pause, so no tick updates the bar of a paused or
        // destroyed activity.
        if (tickSubscriber != null) {
            tickSubscriber.unsubscribe();
        }

        // On a real exit, as opposed to a rotation, the retained ticker is dropped so the next
        // showSlide starts a fresh count. During a rotation it stays, so the new activity can pick
        // up the same stream.
        if (!isChangingConfigurations() && retentionFragment != null) {
            retentionFragment.setObservable(null);
            retentionFragment.setSubject(null);
            if (tickSubscription != null) {
                tickSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the slide, gesture detector and tick subscription are rebuilt
        // each time the activity returns.
        TutorialActivity.this.showSlide(currentIndex);

    }

    private void showSlide(int index) {

        currentWidget = getWidget(index);

        // A widget without images leaves the background, the bar and the previous gesture detector
        // as they were, and no ticker is started.
        if (currentWidget.getImages() == null) {
            return;
        }

        setRootBackground(currentWidget.getBgRGBA());
        currentImageSet = pickImageSet(currentWidget.getImages());
        // Keys are image names after getImageName has stripped ".jpg" and lowercased them. For
        // example, "PortraitAd_MyPlan.jpg" becomes "portraitad_myplan", which maps to
        // R.drawable.portraitad_myplan.
        Map<String, Integer> internalImageMap = new HashMap<>();
        int resource = R.drawable.portraitad_notetaking;
        int resource2 = R.drawable.portraitad_myplan;
        int resource3 = R.drawable.portraitad_favoriting2;
        int resource4 = R.drawable.portraitad_favoriting1;
        int resource5 = R.drawable.portraitad_activity;
        int resource6 = R.drawable.landscapead_notetaking;
        int resource7 = R.drawable.landscapead_myplan;
        int resource8 = R.drawable.landscapead_favoriting2;
        int resource9 = R.drawable.landscapead_favoriting1;
        int resource10 = R.drawable.landscapead_activity;
        internalImageMap.put("portraitad_notetaking", resource);
        internalImageMap.put("portraitad_myplan", resource2);
        internalImageMap.put("portraitad_favoriting2", resource3);
        internalImageMap.put("portraitad_favoriting1", resource4);
        internalImageMap.put("portraitad_activity", resource5);
        internalImageMap.put("landscapead_notetaking", resource6);
        internalImageMap.put("landscapead_myplan", resource7);
        internalImageMap.put("landscapead_favoriting2", resource8);
        internalImageMap.put("landscapead_favoriting1", resource9);
        internalImageMap.put("landscapead_activity", resource10);
        internalImageMap.put("landscapead_favoriting_noslides", R.drawable.landscapead_favoriting_noslides);
        internalImageMap.put("landscapead_myplan_noslides", R.drawable.landscapead_myplan_noslides);
        internalImageMap.put("landscapead_notetaking_noslides", R.drawable.landscapead_notetaking_noslides);
        internalImageMap.put("portraitad_favoriting_noslides", R.drawable.portraitad_favoriting_noslides);
        internalImageMap.put("portraitad_myplan_noslides", R.drawable.portraitad_myplan_noslides);
        internalImageMap.put("portraitad_notetaking_noslides", R.drawable.portraitad_notetaking_noslides);
        internalImageMap.put("portraitad_adea_mainscreen", R.drawable.portraitad_adea_mainscreen);
        internalImageMap.put("landscapead_adea_mainscreen", R.drawable.landscapead_adea_mainscreen);

        // Any name not in the map falls back to the portrait note-taking drawable.
        Integer imageRes = internalImageMap.get(getImageName(currentImageSet)) == null ? resource
                : internalImageMap.get(getImageName(currentImageSet));
        applyAd(imageRes, currentImageSet.getAccessibilityLabel(), currentImageSet.getFitMode());
        updateProgress(currentWidget.getProgress(), toTickCount(currentWidget.getTimeInterval()));
        gestureDetector = new GestureDetectorCompat(this, new GestureHandler(currentImageSet, currentWidget.isFlickEnabled()));

        retentionFragment = getRetentionFragment();
        tickSubscriber = createTickSubscriber();
        // There is no stored observable on the first show, after advance, or after a real exit. In
        // those cases a new ticker and subject are built and the bar is reset to 0; otherwise the
        // retained pair is reused.
        if(retentionFragment.getObservable() == null) {
            progressObservable = createTicker(currentWidget.getTimeInterval());
            progressSubject = rx.subjects.PublishSubject.create();
            progressBar.setProgress(0);
            // The timer runs on the computation scheduler, and its ticks are delivered on the main
            // thread into the subject. The subject only forwards ticks that arrive after a
            // subscriber is attached.
            progressObservable.subscribeOn(Schedulers.computation()).asObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(progressSubject);
        } else {
            progressObservable = retentionFragment.getObservable();
            progressSubject = retentionFragment.getSubject();
        }

        // A new subscriber is attached on each call, and onPause or advance removes it.
        tickSubscription = progressSubject.asObservable().subscribe(tickSubscriber);
        // Stored so that a recreated activity finds them through getRetentionFragment.
        retentionFragment.setObservable(progressObservable);
        retentionFragment.setSubject(progressSubject);
    }

    private void setRootBackground(String bgRGBA) {
        // An empty or missing color leaves the layout's current background.
        if (TextChecks.isNotEmptyText(bgRGBA)) {
            int rgba = RgbaColorParser.parseRgba(bgRGBA);
            ColorDrawable drawable = new ColorDrawable(rgba);
            rootLayout.setBackground(drawable);
        }
    }

    private rx.Observable<Long> createTicker(float interval) {
        int tickCount = toTickCount(interval);
        // For example, an interval of 5 s gives 100 ticks of 50 ms each, after which the stream
        // completes. This also sets the progressObservable field as a side effect.
        progressObservable = rx.Observable.interval(50, TimeUnit.MILLISECONDS).take(tickCount);
        return progressObservable;
    }

    private SponsorScreenWidget getWidget(int index) {
        // index must be valid for the list. TutorialSettings returns an empty list, never null,
        // when no widgets are configured.
        return tutorialSettings.getSponsorScreenWidgets().get(index);
    }
	

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // gestureDetector stays null until a slide with images has been shown, so touches before
        // that only reach the default handling.
        if (gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
	}

    /**
     * Picks one image set at random, weighted by chanceMult. With weights 1 and 3 the total is 4;
     * a draw of 2.5 passes the first cutoff (1) and lands under the second (4), so the second set
     * is chosen. A single set is returned whatever its weight, and an empty map gives null. If
     * every weight is 0, no draw is below any cutoff and null is returned.
     */
    private SponsorScreenImageSet pickImageSet(Map<String, SponsorScreenImageSet> imageSets) {
        int n = imageSets.size();
        SponsorScreenImageSet selectedSet = null;
        if(n == 1) {
            for (SponsorScreenImageSet set : imageSets.values()) {
                selectedSet = set;
            }
            return selectedSet;
        } else if(imageSets.size() == 0) {
            return selectedSet;
        }
        float randomValue = 0.0f;
        float minValue = 0.0f;
        float maxValue = 0.0f;
        for (SponsorScreenImageSet imageSet : imageSets.values()) {
            float chanceMult = imageSet.getChanceMult();
            maxValue = maxValue + chanceMult;
        }

        Random random = new Random();
        //we have to do this in order to cover a range that isn't zero-based
        randomValue = (random.nextFloat() * (maxValue - minValue)) + minValue;
        float cutoff = 0.0f;
        for (SponsorScreenImageSet imageSet : imageSets.values()) {
            float chanceMult = imageSet.getChanceMult();
            cutoff = cutoff + chanceMult;
            // a retained image set from before a configuration change is shown again
            if(currentImageSetId != -1 && currentImageSetId == imageSet.getId()) {
                currentImageSetId = -1;
                selectedSet = imageSet;
                continue;
            }
            if (randomValue < cutoff && selectedSet == null) {
                selectedSet = imageSet;
            }
        }
        return selectedSet;
    }

    private ProgressRetentionFragment getRetentionFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The tag "retentionFragment" ties this lookup to the add below.
        ProgressRetentionFragment fragment = (ProgressRetentionFragment) fm.findFragmentByTag("retentionFragment");

        // If the Fragment is non-null, then it is currently being
        // retained across a configuration change.
        if (fragment == null) {
            fragment = ProgressRetentionFragment.newInstance();
            fm.beginTransaction().add(fragment, "retentionFragment").commit();
        }
        return fragment;
    }

    /**
     * Fit modes 2 and 3 are handled by the custom view's own setFitMode, which reads
     * currentImageSet, the same set showSlide took fitMode from. Every other mode is turned into a
     * standard ScaleType.
     */
    private void applyAd(int imageRes, String contentDescription, int fitMode) {

        ad.setContentDescription(contentDescription);
        if (fitMode == 3 || fitMode == 2) {
            ad.setFitMode(currentImageSet.getFitMode());
        } else {
            ad.setScaleType(ScaleTypeMapper.toScaleType(fitMode));
        }
        ad.setImageResource(imageRes);
    }

    private String getImageName(SponsorScreenImageSet imageSet) {
        String imageName;
        // The orientation at the moment of the call decides which file name is used, so after a
        // rotation the recreated activity shows the other variant.
        if (ScreenUtils.isLandscape(getApplicationContext())) {
            imageName = imageSet.getLandImage().replace(".jpg", "").toLowerCase();
        } else {
            imageName = imageSet.getPortImage().replace(".jpg", "").toLowerCase();
        }
        return imageName;
    }

    private void updateProgress(SponsorScreenProgress progress, int tickCount) {

        // A null or disabled progress setting hides both the bar and the index label. Nothing in
        // this class makes them visible again for later slides.
        if (progress != null && progress.isEnabled()) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            // The same margin is applied to both sides; it is taken as a pixel value, since
            // LayoutParams margins are in pixels.
            params.leftMargin = progress.getShortEdgeMargin();
            params.rightMargin = progress.getShortEdgeMargin();

            styleProgressBar(progressBar, progress);

            LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            Drawable progressDrawableItem = progressDrawable.findDrawableByLayerId(android.R.id.progress);

            // SRC_IN tints only the pixels of each layer. The filled part gets fgRGBA and the
            // track gets bgRGBA.
            progressDrawableItem.setColorFilter(RgbaColorParser.parseRgba(progress.getFgRGBA()), PorterDuff.Mode.SRC_IN);

            Drawable backgroundDrawableItem;
            backgroundDrawableItem = progressDrawable.findDrawableByLayerId(android.R.id.background);
            backgroundDrawableItem.setColorFilter(RgbaColorParser.parseRgba(progress.getBgRGBA()), PorterDuff.Mode.SRC_IN);
            // The maximum equals the tick count, so the bar is full exactly when the ticker
            // completes; for example, 100 ticks each add 1 up to a max of 100.
            progressBar.setMax(tickCount);

            // The label is 1-based; currentIndex 1 of 5 widgets reads "2 / 5".
            indexDisplay.setText((currentIndex + 1) + " / " + tutorialSettings.getSponsorScreenWidgets().size());

        } else {
            progressBar.setVisibility(View.GONE);
            indexDisplay.setVisibility(View.GONE);
        }
    }

    private static void styleProgressBar(ProgressBar progressBar, SponsorScreenProgress progress) {
        // The bar height is used as a vertical scale factor on the view, not as a pixel height. A
        // value of 0 or less falls back to a factor of 10.
        if (progress.getBarHeight() > 0) {
            progressBar.setScaleY(progress.getBarHeight());
        } else {
            progressBar.setScaleY(10.0f);
        }
    }

    private Subscriber<Long> createTickSubscriber() {
        return new TutorialTickSubscriber(this);
    }

    /* package */static class TutorialTickSubscriber extends Subscriber<Long> {

        /**
         * The subscriber is a static class holding only a weak reference, so a live tick stream
         * does not keep a finished activity in memory. It unsubscribes itself once the activity is
         * gone. onCompleted does nothing, so a full bar does not move to the next slide; only
         * advance does that.
         */
        private WeakReference<TutorialActivity> activityRef;

        public TutorialTickSubscriber(TutorialActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Long next) {
            TutorialActivity current = activityRef.get();

            if (current != null) {
                // Each tick adds 1, matching the max that updateProgress set from the same tick
                // count.
                current.progressBar.incrementProgressBy(1);
            } else {
                unsubscribe();
            }
        }
    }

    final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * The image set of the slide this handler was built for. showSlide creates a new handler
         * for every slide, so taps always refer to the set on screen.
         */
        private SponsorScreenImageSet imageSet;
        private boolean flickEnabled;

        GestureHandler(SponsorScreenImageSet imageSet, boolean flickEnabled) {
            this.imageSet = imageSet;
            this.flickEnabled = flickEnabled;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, which GestureDetector needs before it will report
            // the fling or tap that follows.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (flickEnabled) {
                advance();
            }
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // A set without a web link ignores taps. isExternalLink chooses between
            // Navigator.openUrl and Navigator.openLink.
            if (this.imageSet != null && TextChecks.isNotEmptyText(this.imageSet.getWebLink())) {
                if (this.imageSet.isExternalLink()) {
                    Navigator.openUrl(TutorialActivity.this, this.imageSet.getWebLink());
                } else {
                    Navigator.openLink(TutorialActivity.this, this.imageSet.getWebLink());
                }
            }
            return true;
        }
    }

	/* package */final void advance() {

        // The retained ticker is cleared so that showSlide builds a fresh one for the next slide,
        // and the old subscriber is detached so it stops filling the bar.
        retentionFragment.reset();
        retentionFragment.setObservable(null);
        if (tickSubscriber != null) {
            tickSubscriber.unsubscribe();
        }

		// With 3 widgets, index 1 gives 2 > 1, so slide 2 is shown. Index 2 gives 2 > 2, which is
		// false, so the activity finishes.
		final boolean shouldAdvance = tutorialSettings.getSponsorScreenWidgets().size() - 1 > currentIndex;
		if (shouldAdvance) {
			showSlide(++currentIndex);
		} else {
			// When justFinish is false, home is opened before this activity closes.
			if (!justFinish) {
				Navigator.openHome(this);
			}
			finish();
		}
	}
	
	private static int toTickCount(float timeInterval) {
		// Converts seconds into 50 ms ticks, the same period createTicker uses; 2.5 s gives 50
		// ticks. The cast truncates, so 0.04 s gives 0 ticks.
		return (int) ((timeInterval * 1000) / 50);
	}

}
