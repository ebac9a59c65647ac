/*
 * Runs a slide viewer for one presentation. A ViewPager shows each slide as a bitmap with an
 * annotation layer over it, and a footer radio group switches between navigating, drawing and
 * note-taking. SimplePagerAdapter builds pages on demand and stores a per-slide record in the
 * inherited slideDrawings array, keyed by 1-based slide number; the record holds the canvas, zoom
 * attacher, notes row and stroke coordinates. goToSlide, the mode setters, notes saving and
 * bookmarking read the record for currentSlide, so they depend on that page having been created.
 * Notes rows are found or inserted through an ORMLite Dao, and audio is driven by EventBus events.
 * The mode flags, slide number, audio state and draw color go into the saved-instance Bundle and
 * are read back in onCreate.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adapters.SlideListAdapter;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.drawing.SlideDrawing;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.SlideSelectionListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.pager.PageTransformer;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationShareUrl;
import com.velnevio.mydefaultpname.presentations.events.PauseToggleEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayRequestEvent;
import com.velnevio.mydefaultpname.presentations.events.PlaybackStartedEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationItem;
import com.velnevio.mydefaultpname.presentations.events.SlideChangeEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideCountEvent;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideDimensions;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.views.SlowHackyViewPager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SlideShowActivity extends SlideAnnotationActivity implements RadioGroup.OnCheckedChangeListener, SlideSelectionListener
{
	
    public static volatile boolean sharingDisabled;
    private ImageView arsIcon;
    
    ListView slideSelectList = null;
    TextView slideCounter = null;
    ImageView nextButton = null;
    ImageView previousButton = null;
    
    
    protected String drawColor; // the selected color for drawing
    
    SlowHackyViewPager slidePager = null;
	/**
	 * Starts true, so with no other mode flag set configureImage takes its navigation branch.
	 */
	boolean navigating = true;
    Dao<NotesData, Integer> notesDao = null;
    
    
    int drawCount = 0;
    ImageView audioToggle = null;
    Bitmap audioPauseBitmap = null;
    Bitmap audioPlayBitmap = null;
    
    RelativeLayout dismisser = null;
    
    ImageView slideDrawable = null;
    ImageView slideSelectButton = null;
    ImageView shareButton = null;
    ImageView bookmarkButton = null;
    ImageView slideBookmark = null;
    

    
    boolean softInputShown = false;
    SlideListAdapter slideSelectAdapter = null;
    
    /**
     * Derived in onCreate from the account's auto-play setting and audioPlaying. goToSlide uses it
     * to choose between playing and pausing on each slide change, and playAudio sets it to true.
     */
    boolean autoPlayAudio = false;
    private volatile boolean activityFlag = false;
    /**
     * Read from the launching intent; only when there is no saved state does the value 1 start the
     * activity in note-taking mode.
     */
    private int presentationOption = 0;
    
    
    /**
     * Starts true and is restored from the Bundle. pauseAudio sets it false and onAudioStarted
     * sets it true again, and toggleAudio reads it to pick which of playAudio or pauseAudio to
     * call.
     */
    boolean audioPlaying = true;
    /**
     * -1 means no speaker was selected. With a speaker set, the next arrow stays visible on the
     * last slide and nextSlide finishes the activity instead.
     */
    int selectedSpeakerId = -1;
    
    
    /**
     * Written as a string into each notes row that saveCurrentNotes saves; stays -1 when the
     * intent has no version extra.
     */
    private int slideVersion = -1;
    
    /**
     * Created once by showColorPopup and reused afterwards; its content layout is built in
     * initSlideSelect.
     */
    protected PopupWindow colorPopup = null;
    LinearLayout colorSelectLayout = null;
    
    // array of pre-set colors for slide annotation
    protected String[] presetColors = {"#000000", "#FFFFFF", "#FF0000", "#FFA500", "#FFFF00", "#00CD00", "#0000FF", "#8000FF"};
    
    /**
     * The 42 colors laid out in the color popup's grid by initSlideSelect, while presetColors
     * feeds the swatch row that onCreate builds at its end.
     */
    protected String[] moreColors = {"#000000", "#444444", "#7D7D7D", "#C0BFBF", "#E5E5E5", "#FEFEFE", 
	        					   "#D22C1E", "#EB6D68", "#ED8885", "#F0A5A3", "#F4C2C1", "#F8E0DF",
	        					   "#DA7A2D", "#E78738", "#F09A52", "#F2AB6B", "#F4BD8A", "#F7D1AB",
	        					   "#ECEC4D", "#F6F662", "#FBFB75", "#FBFB8B", "#FEFEA7", "#FEFEBF",
	        					   "#6FF048", "#85F762", "#9AFB7C", "#ADFB95", "#BDFCA9", "#D3FCC5",
	        					   "#0003EE", "#3739F4", "#595AF5", "#8686F6", "#A6A6F8", "#CCCCFA",
	        					   "#721378", "#972F9E", "#B050B7", "#CE71D5", "#E799EC", "#F3C6F6"};
    
    HorizontalScrollView drawBar = null;
    LinearLayout moreColorsLayout = null;

    CircleImageView selectedColorView = null;
    CircleImageView colorPickerView = null;
    
    ImageView pencilButton = null;
    ImageView penButton2 = null;
    ImageView markerButton = null;
    ImageView eraserButton = null;
    
    /**
     * Built at field initialization with this activity, and attached to the pager in onCreate
     * before the adapter is set.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new SlideShowPageChangeListener(this);
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	// Read first because the SlideCountEvent below and every slide count, bitmap and notes
    	// query in this class depend on it.
    	shareNotes = getIntent().getBooleanExtra("updatedSlides", false);

    	if(savedInstanceState == null)
    	{
    		// Posted only on a fresh start; when the activity is recreated from saved state, the
    		// audio-playing flag is restored instead.
    		EventBus.getDefault().post(new SlideCountEvent(shareNotes));
    	} else
    	{
    		audioPlaying = savedInstanceState.getBoolean("isAudioPlayingState", false);
    	}
    	
        presentationOption = getIntent().getIntExtra("optionExtra", 0);
        selectedSpeakerId = getIntent().getIntExtra("selectedSpeakerIDExtra", -1);
        slideVersion = getIntent().getIntExtra("slideVersionExtra", -1);

        // initialize used daos
        slideProvider = new PresentationDao(getApplicationContext(), getConferenceData());
        // The presentation is looked up before super.onCreate, and the landscape request for
        // portrait images is made before the content view is inflated.
        presentation = slideProvider.findPresentation(getIntent().getStringExtra("presentationID"));
        
        if(presentation.isPortraitImage())
        {
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        
	    super.onCreate(savedInstanceState);
        
        setContentView(R.layout.slide_show);
        // If a restored Bundle holds a false audio flag, auto-play stays off even when the account
        // enables it.
        autoPlayAudio = getAccountDetails().isAutoPlayAudio() && audioPlaying;
        
        notesDao = databaseHelper.daoFor(NotesData.class);
        
        // The initial capacity is the slide count; createPage adds one entry per page as it is
        // built.
        slideDrawings = new SparseArray<SlideDrawing>(presentation.getSlidesCount(shareNotes, selectedSpeakerId));

    	// Red is the default color; a restored Bundle overrides it just below.
    	drawColor = "#ff0000";
    	
        // grab relevant saved state
        if(savedInstanceState != null)
        {
        	currentSlide = savedInstanceState.getInt("curSlideIndex");
        	drawing = savedInstanceState.getBoolean("drawing");
        	highlighting = savedInstanceState.getBoolean("highlighting");
        	navigating = savedInstanceState.getBoolean("navigating");
        	noteTaking = savedInstanceState.getBoolean("noteTaking");
        	erasing = savedInstanceState.getBoolean("erasing");

        	drawColor = savedInstanceState.getString("drawColor");
        }
        else if(presentationOption == 1)
        {
        	// Applies only without saved state, so a restored mode is never overridden by the
        	// intent option.
        	noteTaking = true;
        }
        
        // Navigation
        applyTheme(((RelativeLayout)findViewById(R.id.slide_show_header)), getNavForegroundColor(), getNavBackgroundColor());

        // Notes
        notesEditor = (EditText) findViewById(R.id.slide_notes);

        // sets adapters
        slidePager = (SlowHackyViewPager)findViewById(R.id.slide_pager);
        slidePager.setSwipeEnabled(true);
            
		slidePager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter = new SimplePagerAdapter(presentation, selectedSpeakerId);
        slidePager.setAdapter(pagerAdapter);
        
        slidePager.setOffscreenPageLimit(defaultStrokeWidth);
        slidePager.setPageTransformer(false, new PageTransformer());
        slidePager.setOnSwipeOutListener(new SlideShowEndListener(this));
        
        // Controls
        // Bar
        slideDrawable = (ImageView) findViewById(R.id.slide_drawable);
        slideSelectButton = (ImageView) findViewById(R.id.slide_select);
        shareButton = (ImageView) findViewById(R.id.slide_share);
        if (EventScribeApplication.getConfigInfo().supressSharing()) {
        	shareButton.setVisibility(View.GONE);
		}
        bookmarkButton = (ImageView) findViewById(R.id.bookmark);

        // Slide Touch
        slideCounter = (TextView) findViewById(R.id.txt_slide_counter);
        
        dismisser = (RelativeLayout) findViewById(R.id.dismisser);
        
        notesEditor.setScroller(new Scroller(getApplicationContext()));
	    notesEditor.setVerticalScrollBarEnabled(true);
	    notesEditor.setMovementMethod(new ScrollingMovementMethod());
        
	    // An insertion-ordered map keeps the footer buttons in the order navigate, draw, notes.
	    // Keys and values are the same display strings, and onCheckedChanged compares the checked
	    // button's tag against these strings.
	    Map<String, String> options = new LinkedHashMap<String, String>(4);
        options.put(getString(R.string.navigate), getString(R.string.navigate));
        options.put(getString(R.string.draw), getString(R.string.draw));
        options.put(getString(R.string.notes), getString(R.string.notes));
        String initialSelection;
        
        // The starting footer selection follows the restored or intent-set mode flags, checked in
        // this order.
        if(highlighting)
		{
        	initialSelection = getString(R.string.highlight);
		}
        else if(drawing)
		{
			initialSelection = getString(R.string.draw);
		}
        else if(noteTaking)
		{
			initialSelection = getString(R.string.notes);
		}
		else
		{
			initialSelection = getString(R.string.navigate);
		}
        
		FilterFooter.Builder actionFooter = new FilterFooter.Builder(this)
			.setStyle(getConfigInfo().getHomeScreenVersion()).setPrimaryColor(getAppInfo().getNavFgColor())
			.setSecondaryColor(getAppInfo().getNavBgColor())
			.setOnCheckedChangeListener(this)
			.setGroupLayout(R.layout.slide_tools_footer)
			.setButtonLayout(R.layout.slide_tools_footer_radio_button)
			.setContainer((ViewGroup) findViewById(R.id.slide_show_layout))
			.setOptions(options)
			.setSelectedValue(initialSelection);
	
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			actionFooter.setAnchor((View)findViewById(R.id.slide_view_group));
		}
		else
		{
			actionFooter.setAnchor((View)findViewById(R.id.slide_next));
		}
		
		actionFooter.build().show();
		
        applyTheme(((RelativeLayout)findViewById(R.id.filter_footer)), getNavForegroundColor(), getNavBackgroundColor());

        // Slide navigation buttons
        nextButton = (ImageView) findViewById(R.id.slide_next);
        previousButton = (ImageView) findViewById(R.id.slide_previous);
        
        drawBar = (HorizontalScrollView) findViewById(R.id.drawbar);
        moreColorsLayout = (LinearLayout) findViewById(R.id.moreColorsLayout);
        
        selectedColorView = (CircleImageView) findViewById(R.id.selectedColor);
        colorPickerView = (CircleImageView) findViewById(R.id.colorPickerImage);
        
        penButton2 = (ImageView) findViewById(R.id.drawPen);
        eraserButton = (ImageView) findViewById(R.id.drawEraser);
        
        pencilButton = (ImageView) findViewById(R.id.drawPencil);        
        markerButton = (ImageView) findViewById(R.id.drawMarker);
        
        // Set DrawBar controls
        penButton2.setOnClickListener(new SlideShowPenClickListener(this));
        pencilButton.setOnClickListener(new SlideShowPencilClickListener(this));
        markerButton.setOnClickListener(new SlideShowHighlighterClickListener(this));
        eraserButton.setOnClickListener(new EraserClickListener(this));
        eraserButton.setOnLongClickListener(new ClearDrawingLongClickListener(this));
        
        // Populate Info Bar
        slideBookmark = (ImageView) findViewById(R.id.slide_bookmark);
        
        // Audio Toggle
        audioToggle = (ImageView) findViewById(R.id.audio_toggle);
        arsIcon = (ImageView) findViewById(R.id.ars_iv);
        
        if(!hasArsEnabled())
        {
        	arsIcon.setVisibility(View.GONE);
        }
        
        // The play and pause bitmaps are decoded only when the presentation has audio; otherwise
        // the toggle is hidden and both bitmaps stay null.
        if(presentation.hasAudio(shareNotes))
        {
	        audioPauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audiopause);
	        audioPlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audioplay);
			audioToggle.setImageBitmap(audioPlayBitmap);
        }
        else
        {
        	audioToggle.setVisibility(View.GONE);
        }
        
        // Sets up drawing features
        setDrawColor(drawColor); //set the drawing color
        
        // Slide Select
        initSlideSelect();
        
        // With no slides, the controls that need a slide are hidden. The pager still shows one
        // page because getCount returns 1.
        if(presentation.getSlidesCount(shareNotes, selectedSpeakerId) == 0)
        {
        	shareButton.setVisibility(View.GONE);
        	slideSelectButton.setVisibility(View.GONE);
        	bookmarkButton.setVisibility(View.GONE);
        	nextButton.setVisibility(View.GONE);
        	previousButton.setVisibility(View.GONE);
        }
        
        selectedColorView.setOnClickListener(new SlideShowToggleClickListener(this));
        colorPickerView.setOnClickListener(new SlideShowMenuClickListener(this));
        
        // Each preset color becomes a round swatch sized from the footer_iv dimension, with an 8
        // px right and bottom margin and a 2 px gray border. Its click listener receives the color
        // string.
        for (String colorString : presetColors) 
        {
			CircleImageView iv = new CircleImageView(this);
            int iconWidthHeightFull = (int) getResources().getDimension(R.dimen.footer_iv);
			ColorDrawable colorSquare = new ColorDrawable(Color.parseColor(colorString));
	        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(iconWidthHeightFull, iconWidthHeightFull);
	        layoutParam.setMargins(0, 0, 8, 8);
			iv.setImageDrawable(colorSquare);
			iv.setLayoutParams(layoutParam);
			int colorBorderLength = 2;
			iv.setBorderWidth(colorBorderLength);
			iv.setBorderColor(Color.GRAY);
			iv.setOnClickListener(new SlideShowSpeakerClickListener(this, colorString));
			moreColorsLayout.addView(iv);
		}
    }
    public final void showColorPopup() 
    {
    	if(colorPopup == null)
    	{
	    	colorPopup = new PopupWindow(colorSelectLayout);
	    	colorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    	colorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    	}
        // refreshSlide makes the dismisser overlay visible before the popup opens, as
        // showSlideSelect also does.
        refreshSlide();
    	// Gravity.BOTTOM with a y offset equal to the picker's height lifts the popup from the
    	// bottom edge by that height.
    	colorPopup.showAtLocation(colorPickerView, Gravity.BOTTOM, 0, colorPickerView.getHeight());
    }
    /**
     * Themes the background and header
     * 
     */
    private static void applyTheme(ViewGroup vg, int foreground, int background)
    {
        // Only direct children are themed: TextViews get the foreground as their text color, and
        // ImageViews have their drawable wrapped, mutated and tinted. Mutating keeps the tint from
        // spreading to other users of the same drawable resource.
        for(int i = 0; i < vg.getChildCount(); i++)
        {
        	View child = vg.getChildAt(i);
        	if(child instanceof TextView)
        	{
        		((TextView)child).setTextColor(foreground);
        	}
        	else if(child instanceof ImageView)
        	{
        		Drawable buttonIcon = DrawableCompat.wrap(((ImageView)child).getDrawable()).mutate();
        		DrawableCompat.setTint(buttonIcon, foreground);
        	}
        }
        
        vg.setBackground(new ColorDrawable(background));
    }
    
 
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) 
    {

    	final View footerView = group.findViewById(checkedId);
		final String footerTag = (String) footerView.getTag();
		final String navigate = getString(R.string.navigate);
		final String draw = getString(R.string.draw);
		final String highlight = getString(R.string.highlight);
		final String notes = getString(R.string.notes);
		
		// Pending notes are written before switching, since the next mode either hides the editor
		// or reloads its text.
		if(noteTaking)
		{
			saveCurrentNotes();
		}

		if(footerTag.equals(navigate))
		{
			showNavigation();
		}
		else if(footerTag.equals(draw))
		{
			setHighlightMode();
		}
		else if(footerTag.equals(highlight))
		{
			setPenMode();
		}
		else if(footerTag.equals(notes))
		{
			// showNavigation clears noteTaking first, so setTextMode sees it false and reloads the
			// current slide's notes into the editor.
			showNavigation();
			setTextMode();
		}
    }
    
    final int getNavForegroundColor()
    {
    	return resolveNavColor(getAppInfo().getNavFgColor(), getResources().getColor(R.color.ios_actionbar_button));
    }
    
    private int getNavBackgroundColor()
    {
    	return resolveNavColor(getAppInfo().getNavBgColor(), getResources().getColor(R.color.actionbar_background));
    }
    
    /**
     * Stored colors are used only for next-gen configurations, where the string is parsed with the
     * resource color as the fallback. Older configurations always get the resource color.
     */
    private int resolveNavColor(String storedColor, int defaultColor)
    {
        if(getConfigInfo().hasNextGenVersion())
        {
        	return ColorUtils.parseColorOrDefault(storedColor, defaultColor);
        }
        return defaultColor;
    }

    @Override
    protected void onPause()
    {
        // Every pause saves the current notes and a snapshot of the current slide's strokes. The
        // adapter listener is then detached, and onResume attaches it again.
        super.onPause();
        saveCurrentNotes();
        
        saveSlideAsync(currentSlide);
        
        slideSelectAdapter.setListener(null);
    }
    
    @Override
    protected void onDestroy()
    {
    	
    	// PauseToggleEvent is posted only when the activity is finishing, so recreating it for a
    	// configuration change does not send a pause.
    	if(isFinishing() && presentation.hasAudio(shareNotes))
    	{
    		EventBus.getDefault().post(new PauseToggleEvent());
    	}
    	
    	super.onDestroy();
		
		int displayCount = slideDrawings.size();
        for(int i = 0; i < displayCount; i++)
        {
            SlideDrawing slideDrawings = this.slideDrawings.get(i);
            if(slideDrawings != null)
            {
            	slideDrawings.release();
            }
        }

        slideDrawings = null;
        Navigator.autoSyncEvent(this, getConferenceData());
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        slideSelectAdapter.setListener(this); // This Activity listens to this slideSelectAdapter for changes (aka info on which position is clicked)
        
        // The pager index is 0-based while currentSlide is 1-based: slide 3 is item 2.
        slidePager.setCurrentItem(currentSlide - 1);
        
        // For portrait-image presentations, which onCreate locks to landscape, the arrow bitmaps
        // are rotated 90 degrees. The next button moves to the left above the footer, and the
        // previous button moves below the header.
        if(presentation.isPortraitImage())
        {
        	// hud padding change for portrait users
        	
            Matrix matrix = new Matrix();
            nextButton.setScaleType(ImageView.ScaleType.MATRIX);
            previousButton.setScaleType(ImageView.ScaleType.MATRIX);
            matrix.postRotate(90);
            Bitmap nextImage = BitmapFactory.decodeResource(getResources(), R.drawable.next_arrow);
            Bitmap prevImage = BitmapFactory.decodeResource(getResources(), R.drawable.prev_arrow);
            Bitmap scaledBitmap = Bitmap.createBitmap(nextImage, 0, 0, nextImage.getWidth(), nextImage.getHeight(), matrix, true);
            Bitmap previousBitmap = Bitmap.createBitmap(prevImage, 0, 0, prevImage.getWidth(), prevImage.getHeight(), matrix, true);
            nextButton.setImageBitmap(scaledBitmap);
            previousButton.setImageBitmap(previousBitmap);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.filter_footer);
            nextButton.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams previousLayoutParams = (RelativeLayout.LayoutParams) previousButton.getLayoutParams();
            previousLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            previousLayoutParams.addRule(RelativeLayout.BELOW, R.id.slide_show_header);
            previousButton.setLayoutParams(previousLayoutParams);
        }
    }
    
    @Override
	public void onLowMemory() 
	{
		super.onLowMemory();
		// Keeps one page on each side of the current one and clears the in-memory image cache.
		slidePager.setOffscreenPageLimit(1);
		ImageCache.clearMemoryCache();
	}

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // These keys must match the ones read back in onCreate.
        savedInstanceState.putBoolean("drawing", drawing);
        savedInstanceState.putBoolean("highlighting", highlighting);
        savedInstanceState.putBoolean("navigating", navigating);
        savedInstanceState.putBoolean("noteTaking", noteTaking);
        savedInstanceState.putBoolean("erasing", erasing);
        savedInstanceState.putInt("curSlideIndex", currentSlide);
        savedInstanceState.putBoolean("isAudioPlayingState", audioPlaying);
        savedInstanceState.putString("drawColor", drawColor);
    }
    
    
    /**
     * Takes a 1-based slide number. For a presentation with 10 slides, goToSlide(4) moves the
     * pager to index 3, sets the counter to "4/10" and shows both arrows. goToSlide(0) or
     * goToSlide(11) returns without changing anything.
     */
    @Override
    public final void goToSlide(int newSlideNumber)
    {
    	final int slide = newSlideNumber;
    	final int nextSlideNumber = slide;
		final int nextIndex = slide - 1;
		
    	//exit if not a valid slide number
    	if(slide <= 0 || slide > presentation.getSlidesCount(shareNotes, selectedSpeakerId))
    	{
    		return;
    	}
    	
    	//avoid "setCurrentItem will trigger page change listener event" by not setting current item if same item is selected
        if(slidePager.getCurrentItem() != nextIndex)
        {
        	//save notes before changing page
        	saveCurrentNotes();
            slidePager.setCurrentItem(nextIndex);
        }

        // Picking a slide from the list popup closes it.
        if(slideSelectPopup != null)
		{
			slideSelectPopup.dismiss();
		}
        
		// currentSlide is updated after saveCurrentNotes above, so the notes are still written to
		// the old slide, and before the audio events so they use the new slide.
		currentSlide = nextSlideNumber;
		//proceed with normal actions
		if(presentation.hasAudio(shareNotes))
		{
			// SlideChangeEvent carries the 0-based pager index.
			EventBus.getDefault().post(new SlideChangeEvent(nextIndex));
			// A slide change continues playback (auto-play on) or pauses it only while audio is
			// marked playing.
			if(audioPlaying)
			{
				if(autoPlayAudio)
				{
					playAudio();
				}
				else
				{
					pauseAudio();
				}
			}
		}
		
        slideCounter.setText(currentSlide + "/" + presentation.getSlidesCount(shareNotes, selectedSpeakerId));
        
        if(currentSlide == 1)
        {
        	previousButton.setVisibility(View.INVISIBLE);
        }
        else
        {
        	previousButton.setVisibility(View.VISIBLE);
        }
        // The next arrow hides on the last slide only when no speaker is selected; with a speaker,
        // nextSlide handles the end of the deck.
        if(currentSlide == presentation.getSlidesCount(shareNotes, selectedSpeakerId) && selectedSpeakerId == -1)
        {
        	nextButton.setVisibility(View.INVISIBLE);
        }
        else
        {
        	nextButton.setVisibility(View.VISIBLE);
        }
        
        // start reporting for overall presentation viewing
        if(slideDrawings.get(currentSlide) != null)
        {
		    NotesData notesData = slideDrawings.get(currentSlide).getNotesData();
		    Context appContext = getApplicationContext();
	        ReportingData rd = new ReportingData();
	        rd.setAppEventID(notesData.getAppEventID());
	        rd.setDataId(notesData.getId() + "");
	        rd.setDataType("SlideViewsData");
	        Navigator.startReportingSave(appContext, rd);
        }
    }

    // NOTE TAKING FUNCTIONALITY
	final void loadNotes()
	{
        // Clears the editor, then fills it from the current slide's notes row; a null stored text
        // leaves it empty. It reads slideDrawings without a null check, so the current slide's
        // page must already exist.
        notesEditor.setText("");
		
        // load the notes
    	NotesData notesData = slideDrawings.get(currentSlide).getNotesData();
        String noteStr = notesData.getNotesText();
        if(noteStr != null)
        {
        	notesEditor.append(noteStr);
        }
	}

    
    private void saveCurrentNotes()
    {
    	// Does nothing until the current slide's page exists. Otherwise it writes only when the
    	// editor text differs from the stored text. For example, a new row holding "" with an
    	// empty editor is skipped, while a null stored text with an empty editor counts as
    	// changed. It saves through saveNotes and then updates the row through notesDao; SQL
    	// errors are only printed.
    	if(slideDrawings.get(currentSlide)==null){
			return;
		}
    	NotesData notesData = slideDrawings.get(currentSlide).getNotesData();
    	if(notesChanged(notesData))
        {
        	notesData.setNotesText(notesEditor.getText().toString());
			notesData.setVersion(Integer.toString(slideVersion));
        	saveNotes(notesData);
        	try 
			{	
				notesDao.update(notesData);
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
        }
    }
    
    private boolean notesChanged(NotesData noteEntry)
    {
    	return !notesEditor.getText().toString().equals(noteEntry.getNotesText());
    }

    public void showSlideSelect(View anchor)
    {
    	// A new popup is built on every call; dismiss closes it and hides the dismisser overlay.
    	slideSelectPopup = new PopupWindow(slideSelectList);
    	slideSelectPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        slideSelectPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshSlide();
        slideSelectPopup.showAtLocation(slidePager, Gravity.LEFT, 0, 0);
    }
    
    
	
	@Override
	protected final void clearDrawings() 
	{
    	// Re-applies the mode setter chosen by the current flags, checked in this order, and falls
    	// back to navigation. createPage calls it so that a newly built current page gets the
    	// touch setup for that mode.
    	if(highlighting)
    	{
    		this.setPenMode();
    	}
    	else if(drawing)
    	{
    		this.setHighlightMode();
    	}
    	else if(noteTaking)
    	{
    		this.setTextMode();
    	}
    	else if(erasing)
    	{
    		this.setEraseMode();
    	}
    	else
    	{
    		this.showNavigation();
    	}
		
	}

	@Override
	public final void setEraseMode()
	{
		// configureImage runs after super.setEraseMode and reads the mode flags as they stand at
		// that point.
		drawBar.setVisibility(View.VISIBLE);
		super.setEraseMode();
    	
    	// In landscape the slide is refit to the view before drawing.
    	if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		this.slideDrawings.get(currentSlide).getPhotoViewAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
    	}

		navigating = false;
		configureImage(slideDrawings.get(currentSlide).getPhotoViewAttacher());
		hideSoftInput();
		this.notesEditor.setVisibility(View.GONE);
	}

	@Override
	public final void setHighlightMode()
	{

		drawBar.setVisibility(View.VISIBLE);
        super.setHighlightMode();
    	
    	if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		this.slideDrawings.get(currentSlide).getPhotoViewAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
    	}

		navigating = false;
        configureImage(slideDrawings.get(currentSlide).getPhotoViewAttacher());
		hideSoftInput();
        this.notesEditor.setVisibility(View.GONE);
	}
	
	/**
	 * Chooses the page's touch handling from the flags, in priority order. Drawing or erasing
	 * sends touches to penTouchListener and highlighting sends them to touchListener; both turn
	 * off swiping, zoom and the edge handoff to the pager. Navigating or note-taking gives touches
	 * back to the attacher and turns those on again. With no flag set, nothing changes.
	 */
	private void configureImage(PhotoViewAttacher imageView)
	{

		if(drawing || erasing)
		{
			slidePager.setSwipeEnabled(false);
			imageView.getImageView().setOnTouchListener(penTouchListener);
			imageView.setZoomable(false);
			imageView.setAllowParentInterceptOnEdge(false);
		}
		else if(highlighting)
		{
			slidePager.setSwipeEnabled(false);
			imageView.getImageView().setOnTouchListener(touchListener);
			imageView.setZoomable(false);
			imageView.setAllowParentInterceptOnEdge(false);
		}
		else if(navigating || noteTaking)
		{
			slidePager.setSwipeEnabled(true);
			imageView.getImageView().setOnTouchListener(imageView);
			imageView.setZoomable(true);
			imageView.setAllowParentInterceptOnEdge(true);
		}
	}

	@Override
	public final void setPenMode()
	{
		super.setPenMode();
    	if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		this.slideDrawings.get(currentSlide).getPhotoViewAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
    	}

		navigating = false;
        configureImage(slideDrawings.get(currentSlide).getPhotoViewAttacher());
		hideSoftInput();
        this.notesEditor.setVisibility(View.GONE);
		
	}

    private void showNavigation()
    {
    	drawBar.setVisibility(View.GONE);
    	if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		this.slideDrawings.get(currentSlide).getPhotoViewAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
    	}

    	// Sets navigation and clears the drawing, highlighting and note-taking flags before
    	// configureImage reads them.
    	navigating = true;
		drawing = false;
        highlighting = false;
		noteTaking = false;
		configureImage(slideDrawings.get(currentSlide).getPhotoViewAttacher());
		hideSoftInput();
        this.notesEditor.setVisibility(View.GONE);
    }

	@Override
	protected final void refreshSlide() 
	{
		// Shows the dismisser layer and raises it above its siblings; dismiss hides it again.
		dismisser.setVisibility(View.VISIBLE);
		dismisser.bringToFront();	
	}

	@Override
	public void dismiss(View anchor)
	{
		if(slideSelectPopup != null && slideSelectPopup.isShowing())
		{
			slideSelectPopup.dismiss();
		}
		
		dismisser.setVisibility(View.GONE);
	}

	public void nextSlide(View view)
	{
		// Notes are saved before leaving. With a speaker selected and the last slide reached, the
		// activity finishes and a toast is shown; goToSlide then receives an out-of-range number
		// and returns without changes. Without a speaker, the call on the last slide likewise
		// changes nothing.
		saveCurrentNotes();
		final int currentSlide = this.currentSlide;
		boolean reachedEnd = false;
		
		if(selectedSpeakerId!=-1){
			if(currentSlide>=presentation.getSlidesCount(shareNotes, selectedSpeakerId))
			{
				reachedEnd = true;
				finish();
				ToastUtil.showToast(this, "You've reached the end of this speakers' slides. Please select a new slide deck");
			}
		}
		
		if(reachedEnd){
			finish();
		}
		
		goToSlide(this.currentSlide + 1);
	}
	
	public void previousSlide(View view)
	{
		saveCurrentNotes();
		// On slide 1 this asks for slide 0, which goToSlide ignores.
		goToSlide(this.currentSlide - 1);
	}
	
	
	private void initSlideSelect()
	{ 
		LayoutInflater inflater = LayoutInflater.from(this);
		// The list is built in code, with no divider and a transparent cache hint, and each
		// showSlideSelect popup reuses it.
		slideSelectList = new ListView(this);
		slideSelectList.setDividerHeight(0);
		slideSelectList.setCacheColorHint(0);
		slideSelectList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	
		slideSelectAdapter = new SlideListAdapter(this, imageLoader, presentation, displayMetrics.widthPixels, shareNotes);
		slideSelectList.setAdapter(slideSelectAdapter);
		
		// Color Picker
		colorSelectLayout = (LinearLayout)inflater.inflate(R.layout.color_select_popup, null);
		
		GridLayout colorGrid = (GridLayout)colorSelectLayout.findViewById(R.id.colorGrid);
		
		// Each of the 42 colors becomes a square view of color_select_size in the grid, and its
		// click listener receives the color string.
		for(String colorString: moreColors)
		{
			int slideSelectSquareLength = (int) getResources().getDimension(R.dimen.color_select_size);
			View v = new View(this);
			
	        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(slideSelectSquareLength, slideSelectSquareLength);
	        
			v.setLayoutParams(layoutParam);
			v.setBackgroundColor(Color.parseColor(colorString));
			v.setOnClickListener(new SlideShowSpeakerDialogClickListener(this, colorString));
	
			colorGrid.addView(v);
		}

	}	
	 
	public final void setDrawColor(String colorCode)
	{
		// Parsing comes first, so a code that Color.parseColor rejects throws before drawColor or
		// the paints change.
		ColorDrawable colorSquare = new ColorDrawable(Color.parseColor(colorCode));
		this.drawColor = colorCode;
		setupPaints(this.drawColor);
		selectedColorView.setImageDrawable(colorSquare);
	}
	
    private boolean hasArsEnabled()
    {
    	// True only when the configuration enables the audience response system and the
    	// comma-separated button list holds an exact "80" entry. For example, "12,80" matches, but
    	// "12, 80" does not, because the entry keeps its leading space.
    	if(getConfigInfo().hasAudienceResponseSystem() && TextChecks.isNotEmptyText(presentation.getButtons()))
    	{
    		final String[] buttonIds = presentation.getButtons().split(",");
    		
    		for (int i = 0; i < buttonIds.length; i++)
    		{
				if(buttonIds[i].equals("80"))
				{
					return true;
				}
			}
    	}
    	
    	return false;
    }

	@Override
	public final void setTextMode()
	{
		// configureImage reads the flags as they stand before super.setTextMode runs at the end.
		this.drawBar.setVisibility(View.GONE);
		navigating = false;
		configureImage(slideDrawings.get(currentSlide).getPhotoViewAttacher());
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		// In landscape the slide is center-cropped, unlike the fit-center that the other modes
    		// use.
    		this.slideDrawings.get(currentSlide).getPhotoViewAttacher().setScaleType(ImageView.ScaleType.CENTER_CROP);
    	}

		notesEditor.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) notesEditor.getLayoutParams();
		// Weight 7 grows the editor inside its LinearLayout, and the next button is aligned to the
		// editor's left edge.
		lp.weight = 7;
		notesEditor.setLayoutParams(lp);
		RelativeLayout.LayoutParams lpNextButton = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
		lpNextButton.addRule(RelativeLayout.ALIGN_LEFT, notesEditor.getId());
		showSoftInput();
		
		// Notes load only on entry into note mode, so re-entering it while already taking notes
		// keeps the editor's unsaved text.
		if(!noteTaking)
		{
			loadNotes();
		}
		
    	super.setTextMode();
	}
	
    private void showSoftInput() 
    {
        // toggleSoftInput flips the keyboard, so this flag stops a second call from hiding it
        // again; hideSoftInput resets the flag.
        if (!softInputShown) 
        {
            softInputShown = true;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        	boolean focused = notesEditor.requestFocus();
        	if(focused)
        	{
        		// Once the editor has focus, the window asks to keep the keyboard visible.
        		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        	}
        }
    }

    private void hideSoftInput() 
    {
    	softInputShown = false;
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(notesEditor.getWindowToken(), 0);
    }
    
    
    public void toggleBookmark(View view)
    {
    	// Flips the current slide's bookmark between "1" and "0", shows or hides the bookmark icon
    	// to match, and saves the row through saveNotes.
    	if(TextChecks.isYes(slideDrawings.get(currentSlide).getNotesData().getNotesBookmark()))
    	{
    		slideDrawings.get(currentSlide).getNotesData().setNotesBookmark("0");
    		bookmarkButton.setVisibility(View.GONE);
    	}
    	else
    	{
    		slideDrawings.get(currentSlide).getNotesData().setNotesBookmark("1");
    		bookmarkButton.setVisibility(View.VISIBLE);
    	}
			
		saveNotes(slideDrawings.get(currentSlide).getNotesData());

    }

	/**
	 * Finds the notes row for this slide, presentation, client, event and speaker, kept separate
	 * by shareNotes as "1" or "0" rows; if none exists, it inserts a new row with empty text. The
	 * slide number is compared as a string, so 7 becomes "7". A failed query returns null, and a
	 * failed insert returns the unsaved new row, since ret is set before create.
	 */
	private NotesData getOrCreateNotes(final int presentationSlideNumber, final int speakerId)
	{
		NotesData ret = null;
		
		QueryBuilder<NotesData, Integer> qb = notesDao.queryBuilder();

		try 
		{
			Where<NotesData, Integer> w = qb.where();
			
			w.eq("notesPresentationID", presentation.getId())
				.and().eq("notesSlideNumber", String.valueOf(presentationSlideNumber))
					.and().eq("appClientID",  getAccountDetails().getAppClientID())
						.and().eq("appEventID", getAccountDetails().getAppEventID())
							.and().eq("notesSpeakerID", speakerId);
			
			if(shareNotes)
			{
				w.and().eq("notesU", "1");
			}
			else
			{
				w.and().eq("notesU", "0");
			}
			
			PreparedQuery<NotesData> pq = qb.prepare();
			ret = notesDao.queryForFirst(pq);
			
			if(ret == null)
			{
				NotesData newNote = new NotesData();
				newNote.setNotesPresentationID(presentation.getId());
				newNote.setNotesSlideNumber(String.valueOf(presentationSlideNumber));
				newNote.setPresenterID(Integer.toString(speakerId));
				newNote.setAppClientID(getAccountDetails().getAppClientID());
				newNote.setAppEventID(getAccountDetails().getAppEventID());
				
				newNote.setNotesText("");
				
				if(shareNotes)
				{
					newNote.setNotesU("1");
				}
				else
				{
					newNote.setNotesU("0");
				}
				
				ret = newNote;
				notesDao.create(newNote);
			}
			
		} 
		catch (SQLException e)
		{
			e.printStackTrace();
		}
    	
		return ret;
	}
	
	public void toggleAudio(View view)
	{
		if(audioPlaying)
		{
			pauseAudio();
		}
		else
		{
			playAudio();
		}
	}
	
	/**
	 * Sets autoPlayAudio rather than audioPlaying, so later slide changes keep playing. In the
	 * shown code, audioPlaying is set true only in onAudioStarted.
	 */
	private void playAudio()
	{
		autoPlayAudio = true;
		EventBus.getDefault().post(new PlayRequestEvent(currentSlide));
		audioToggle.setImageBitmap(audioPauseBitmap);
		// The new image is wrapped, mutated and tinted with the nav foreground color, as
		// applyTheme does for header icons.
		Drawable indicate = DrawableCompat.wrap(audioToggle.getDrawable()).mutate();
		DrawableCompat.setTint(indicate, getNavForegroundColor());
	}
	
	private void pauseAudio()
	{
		// Clearing audioPlaying also stops goToSlide from playing or pausing audio on later slide
		// changes.
		audioPlaying = false;
		EventBus.getDefault().post(new PauseToggleEvent());
		audioToggle.setImageBitmap(audioPlayBitmap);
		Drawable indicate = DrawableCompat.wrap(audioToggle.getDrawable()).mutate();
		DrawableCompat.setTint(indicate, getNavForegroundColor());
	}

	
	/**
	 * EventBus delivers on the posting thread by default, so the view work is handed to the UI
	 * thread.
	 */
	@Subscribe 
	public void onEvent(PlaybackStartedEvent event)
	{
		this.runOnUiThread(new SlideShowTintRunnable(this));
	}
	
	@Subscribe 
	public void onEvent(PresentationItem event)
	{
		this.runOnUiThread(new SlideShowPresentationRunnable(this, event));
	}

	// saves a copy of the slide's drawn coordinates in the background
	final synchronized void saveSlideAsync(int slideNumber)
	{
		// Does nothing until the slide's page exists. The coordinate list is copied first, so the
		// background save works on a snapshot while the live list can keep changing.
		SlideDrawing slideDrawing = slideDrawings.get(slideNumber);
		if(slideDrawing != null && slideDrawing.getCoords() != null)
		{
			new SlideAnnotationActivity.SaveNotesTask(new ArrayList<>(slideDrawing.getCoords()), slideDrawing.getNotesData()).execute(new Void[0]);
		}
	}

	// marks every draw tool inactive, shows the draw bar, then sets the chosen tool's icon
	void selectDrawTool(ImageView tool, int activeIconRes)
	{
		penButton2.setImageResource(R.drawable.ic_pen_inactive);
		pencilButton.setImageResource(R.drawable.ic_pencil_inactive);
		eraserButton.setImageResource(R.drawable.ic_eraser_inactive);
		markerButton.setImageResource(R.drawable.ic_highlighter_inactive);
		drawBar.setVisibility(View.VISIBLE);
		tool.setImageResource(activeIconRes);
	}

	// the player service reports that slide audio started playing
	final void onAudioStarted()
	{
		audioPlaying = true;
	}

	// shows the bookmark mark as the given slide's notes have it
	final void prepareSlide(int slideNumber)
	{
		// Requires the slide's page to exist, since slideDrawings is read without a null check.
		if(TextChecks.isYes(slideDrawings.get(slideNumber).getNotesData().getNotesBookmark()))
		{
			bookmarkButton.setVisibility(View.VISIBLE);
		}
		else
		{
			bookmarkButton.setVisibility(View.GONE);
		}
	}

    /**
     * Builds one page per slide on demand and records its SlideDrawing in the outer slideDrawings.
     * destroyItem releases the record but leaves it in the array, so a recreated page can reuse
     * its coordinates. Counts and bitmaps use the outer shareNotes and selectedSpeakerId.
     */
    public class SimplePagerAdapter extends PagerAdapter 
    {

		private Presentation presentation;
		LayoutInflater layoutInflater;
		ImageOptions imageOptions = null;
		private int speakerId;
		
		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			// Just used as the page creator
			return createPage(container, position);
		}
		
		SimplePagerAdapter(Presentation presentation, int speakerId)
		{
			this.presentation = presentation;
			layoutInflater = getLayoutInflater();
	        // Slide bitmaps are not cached on disk, and the view is reset before each load.
	        imageOptions = new ImageOptions.Builder().setCacheOnDisk(false).setResetViewBeforeLoading().build();
	        this.speakerId = speakerId;

		}
		
		@Override
		public final int getCount()
		{
			// With zero slides a single page is still reported, so the pager is never empty.
			if(presentation.getSlidesCount(shareNotes, selectedSpeakerId) == 0)
			{
				return 1;
			}
			
			return presentation.getSlidesCount(shareNotes, selectedSpeakerId);
		}

		private View createPage(ViewGroup container, int possition) 
		{
			// Pager positions are 0-based and slide numbers 1-based: position 0 is slide 1.
			final int slideNumber = possition+1;
			
			View view = layoutInflater.inflate(R.layout.slide_pager_image, container, false);
			
			ImageView image = (ImageView) view.findViewById(R.id.pager_image);

			SlideDrawing additionalSlideInfo = new SlideDrawing();
			
            try
            {
            	//populate the canvas layer drawable
                Bitmap slide = SlideShowActivity.this.presentation.getSlideBitmap(slideNumber, shareNotes, imageOptions, selectedSpeakerId);
                // The slide bitmap is layer 0, and a getCachedBitmap bitmap of the same dimensions
                // is layer 1 for strokes. The canvas below draws into a bitmap from a second
                // getCachedBitmap call with those dimensions.
                BitmapDrawable backgroundImage = new BitmapDrawable(getResources(), slide);
                
                final SlideDimensions dimensions	= new SlideDimensions(slide.getWidth(), slide.getHeight());
                BitmapDrawable mutableImage = new BitmapDrawable(getResources(), getCachedBitmap(dimensions));
                
                Drawable[] layers = new Drawable[2];
                layers[0] = backgroundImage;
                layers[1] = mutableImage;
              
                LayerDrawable layeredDrawable = new LayerDrawable(layers);
                image.setImageDrawable(layeredDrawable);

            	// The attacher handles zoom and touch until configureImage installs a drawing
            	// listener.
            	final PhotoViewAttacher photoView = new PhotoViewAttacher(image);
            	final Canvas canvas = new Canvas(getCachedBitmap(dimensions));
				
            	additionalSlideInfo.setCanvas(canvas);
            	additionalSlideInfo.setPhotoViewAttacher(photoView);
            	additionalSlideInfo.setView(view);
            	
            	final NotesData nd = getOrCreateNotes(slideNumber, selectedSpeakerId);
            	additionalSlideInfo.setNotesData(nd);

            	//get previously created coordsList from slideDrawings
            	//if none exist, load from db storage instead
            	if(slideDrawings.get(slideNumber)!=null && slideDrawings.get(slideNumber).getCoords()!=null){//coordsList exists already, reuse
            		// An earlier record for this slide number, left in the array by destroyItem,
            		// supplies its live coordinate list, so strokes made before the page was
            		// recreated carry over. Otherwise loadCoords reads them for this notes row.
            		additionalSlideInfo.setCoords(slideDrawings.get(slideNumber).getCoords());
            	}else{//must load from db storage
            		List<CoordsData> coordsList = loadCoords(nd);
            		additionalSlideInfo.setCoords(new ArrayList<CoordsData>(coordsList));
            	}
            	
            	//store completed page in array, using page number to place in correct position
            	slideDrawings.put(slideNumber, additionalSlideInfo);
            	
            	//if this is the current slide, apply its state and load its notes
            	
            	if(slideNumber == currentSlide)
            	{
            		// The record is stored before this block because goToSlide, clearDrawings and
            		// loadNotes all read slideDrawings for currentSlide. goToSlide refreshes the
            		// counter, arrows and audio for the restored slide, and clearDrawings then
            		// applies the current mode's touch setup to this page.
            		goToSlide(slideNumber);
            		clearDrawings();
            		drawCoordsOnCanvas(additionalSlideInfo.getCoords(), additionalSlideInfo.getCanvas());
                    if(TextChecks.isYes(slideDrawings.get(slideNumber).getNotesData().getNotesBookmark()))
                    {
                    	bookmarkButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                    	bookmarkButton.setVisibility(View.GONE);
                    }
                    loadNotes();
            	}
            	
            	// With zero slides, the single placeholder page still loads notes.
            	if(SlideShowActivity.this.presentation.getSlidesCount(shareNotes, selectedSpeakerId) == 0)
            	{
            		loadNotes();
            	}
            }
            catch (SlideNotDownloadedException e)
            {
            	// When the slide is missing, the page is still added without a slide image and no
            	// record is stored for it; the toast is posted to the UI thread.
            	runOnUiThread(new SlideNotDownloadedToaster(this));
            }
				
			container.addView(view, 0);
			return view;
		}		
			
		@Override
		public final void destroyItem(ViewGroup container, int possition, Object object) 
		{
			
			// Same position-to-slide mapping as createPage.
			final int slideNumber = possition+1;
			//release the slide drawing of this page
			if(slideDrawings.get(slideNumber) != null)
			{
				SlideDrawing additionalSlideInfo = slideDrawings.get(slideNumber);
				
				// The record stays in slideDrawings after release, so createPage can reuse its
				// coordinates.
				additionalSlideInfo.release();
			}
			
			//remove the page view
			View view = (View)object;
			container.removeView(view);
		
		}

		@Override
		public final boolean isViewFromObject(View view, Object object)
		{
			// instantiateItem returns the page view itself as the key, so comparing identity is
			// enough.
			return view==object;
		}

	}

	@Override
	protected final void updateSlideState() 
	{
	}
	
	public void arsClicked(View view)
	{
		final AccountDetails ad = getAccountDetails();
		// Builds a share link from the account, the presentation, the first schedule row matching
		// the event and presentation ids, and the slide number currentSlide + 1 as a string (on
		// slide 3, "4"). The link is then opened.
		final ScheduleDao scheduleDao = new ScheduleDao(getApplicationContext());
		final QueryOptions scheduleQuery = new QueryOptions();
		scheduleQuery.setOption("appEventID", getAccountDetails().getAppEventID());
		scheduleQuery.setOption("schedulePresentationID", presentation.getId());
		final PresentationShareUrl p = new PresentationShareUrl(ad,
                                                           presentation,
		                                                   scheduleDao.findFirst(scheduleQuery),
			                                               Integer.toString(currentSlide+1), 
                                                           getConfigInfo().getServerUrl(),
                                                           getConfigInfo().getArsUrl());
		
		Navigator.openLink(view.getContext(), p.buildShareUrl());
	}

	@Override
	protected final NotesData getCurrentNotesData()
	{
		// Queries, or inserts, the notes row on each call instead of using the record cached in
		// slideDrawings.
		return getOrCreateNotes(currentSlide, selectedSpeakerId);
	}
	
	/**
	 * clears the current slide's coordinates, redraws them on its canvas
	 * and invalidates the page so it is drawn again
	 */
	protected final void refreshSlide2()
	{
		SlideDrawing additionalSlideInfo = slideDrawings.get(currentSlide);
		// Empties the live coordinate list held by the page record, so later saves of this slide
		// see no strokes.
		additionalSlideInfo.getCoords().clear();
		drawCoordsOnCanvas(additionalSlideInfo.getCoords(), additionalSlideInfo.getCanvas());
		
		// This will redraw the drawable upon refreshing
		slideDrawings.get(currentSlide).getView().invalidate();

	}
	
}
