/*
 * Shows one poster full screen in a WebView, with a notes editor, a bookmark toggle and an audio
 * play/pause control. The poster arrives as a Serializable intent extra; onCreate wires the views
 * and the footer that switches between navigating and note taking. onResume reloads the poster and
 * renders its cached image file, and onPause writes notes and bookmark changes to the database and
 * queues sync records. Audio is driven through EventBus: the activity posts play and stop events
 * and reacts to pause and update events by setting its flags on the UI thread.
 */
package com.velnevio.mydefaultpname.posters;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.events.AudioPauseEvent;
import com.velnevio.mydefaultpname.posters.events.AudioPlayEvent;
import com.velnevio.mydefaultpname.posters.events.AudioStopEvent;
import com.velnevio.mydefaultpname.posters.events.PosterUpdateEvent;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PosterShowActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	protected ImageView shareButton = null;
    PosterData poster = null;

	Dao<PosterData, String> posterDao = null;
	/**
	 * Set by the bookmark listener or by edited notes; onResume clears it, and onPause queues a
	 * full PosterData record only when it is true.
	 */
	boolean dataChanged = false;
	
	/**
	 * Notes as they were in onCreate, with null mapped to ""; it is not updated after a save, so
	 * every later pause with edited text queues another notes sync.
	 */
	String originalNotes = null;
	
	/**
	 * toolState is saved under TOOL_STATE_KEY, so a recreated activity reopens the notes editor.
	 */
	private static int TOOL_NAV = 1;	
	private static int TOOL_NOTES = 2;
	private static String TOOL_STATE_KEY = "toolState";
	private int toolState = TOOL_NAV;   
	
	private WebView posterView = null;
	ImageView bookmarkIcon = null;
	private ImageView bookmarkButton = null;
	private EditText notesEditor = null;
	Bitmap pauseBitmap = null;
	private Bitmap playBitmap = null;
	
	ImageView audioToggle = null;
	/**
	 * Restored from saved state on recreation; audioPlaying picks the icon in onResume and the
	 * branch in toggleAudio.
	 */
	boolean audioLoaded = false;
	boolean audioPlaying = false;

    public static Intent newIntent(Context context, PosterData item) {
        Intent intent = new Intent(context, PosterShowActivity.class);
        intent.putExtra("posterData", item);
        return intent;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.poster_show_new);

        Intent intent = getIntent();
        poster = (PosterData) intent.getSerializableExtra("posterData");
		posterDao = databaseHelper.daoFor(PosterData.class);
		
		posterView = (WebView) findViewById(R.id.poster);
		// File access lets the page load the local cache file built in onResume; wide viewport
		// with overview mode opens the image zoomed out to fit.
		posterView.getSettings().setAllowFileAccess(true);
		posterView.getSettings().setBuiltInZoomControls(true);
		posterView.getSettings().setSupportZoom(true);
		posterView.getSettings().setUseWideViewPort(true);
		posterView.getSettings().setLoadWithOverviewMode(true);
		
		bookmarkIcon = (ImageView) findViewById(R.id.bookmark);
		shareButton = (ImageView) findViewById(R.id.slide_share);

		notesEditor = (EditText) findViewById(R.id.poster_notes);
		notesEditor.setText("");
		// Mapping null to "" keeps the equals call in onPause from running on null.
		originalNotes = poster.getNotes() == null ? "" : poster.getNotes();
		if (poster.getNotes() != null) {
			notesEditor.append(poster.getNotes());
		}


        // Labels double as values, so onCheckedChanged matches against the same localized strings;
        // the LinkedHashMap keeps Navigate first.
        Map<String, String> viewOptions = new LinkedHashMap<String, String>(2);
        viewOptions.put(getString(R.string.navigate), getString(R.string.navigate));
        viewOptions.put(getString(R.string.notes), getString(R.string.notes));
        // toolState still holds its field default here, so Navigate is preselected; a saved notes
        // mode is applied further down through gotoNotes.
        String initiallySelected = toolState == TOOL_NOTES ? getString(R.string.notes) : getString(R.string.navigate);
        FilterFooter.Builder builder = new FilterFooter.Builder(this).setStyle(getConfig().getHomeScreenVersion()).setPrimaryColor(getConfig().getNavFgColor()).setSecondaryColor(getConfig().getNavBgColor());
        builder.setOnCheckedChangeListener(this).setGroupLayout(R.layout.poster_footer_tools).setButtonLayout(R.layout.slide_tools_footer_radio_button).setContainer((ViewGroup) findViewById(R.id.poster_show_layout)).setOptions(viewOptions).setSelectedValue(initiallySelected);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setAnchor(findViewById(R.id.slide_view_group));
        } else {
            builder.setAnchor(findViewById(R.id.slide_next));
        }
        FilterFooter footer = builder.build();
        footer.show();

        // The configured nav colors are used only when the config reports the next-gen version;
        // otherwise the resource colors apply.
        int primaryColor = pickIconColor(getConfig().getNavBgColor(), getResources().getColor(R.color.actionbar_background));
        RelativeLayout footerView = (RelativeLayout) findViewById(R.id.filter_footer);
        tintChildren(footerView, getFooterIconColor(), primaryColor);

		bookmarkButton = (ImageView) findViewById(R.id.poster_bookmark);
		audioToggle = (ImageView) findViewById(R.id.audio_toggle);
		
		bookmarkButton.setOnClickListener(bookmarkListener);
		if (poster.hasAudio()) {
			pauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audiopause);
			playBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audioplay);
			audioToggle.setVisibility(View.VISIBLE);
		} else {
			audioToggle.setVisibility(View.INVISIBLE);
		}

        // On recreation the tool mode and audio flags are restored and audio is not restarted; on
        // a fresh start, audio starts right away.
        if (savedInstanceState != null) {
            int state = savedInstanceState.getInt(TOOL_STATE_KEY);
            if (state == TOOL_NOTES) {
                gotoNotes(null);
            }

            audioPlaying = savedInstanceState.getBoolean("audioIsPlayingState", false);
            audioLoaded = savedInstanceState.getBoolean("audioLoadState", false);
        } else {

            if (poster.hasAudio()) {
                startAudio();
            }
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			posterDao.refresh(poster);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Cleared after the refresh, so only changes made while the screen is visible lead to a
		// PosterData sync.
		dataChanged = false;
		
		// A one-cell full-width table holds the cached image file for the account's poster
		// quality, so the image scales to the WebView's width.
		String baseHTML = "<html><head></head><body valign=\"center\" height=\"100%\"><table width=\"100%\" height=\"100%\" align=\"center\" valign=\"center\">\n" +
			"   <tr><td><img width=\"100%\" src=\"file://"+ ImageCache.getCachedFile(poster.getFilenameURL(getAccount(), null, null, getAccount().getPosterQuality(), false)).getAbsolutePath() + "\" ></td></tr></table></body></html>";
		
		WebViewHelper.loadHtmlBody(posterView, baseHTML, 24);

		if (TextChecks.isYes(poster.getBookmarked())) {
			bookmarkIcon.setVisibility(View.VISIBLE);
		} else {
			bookmarkIcon.setVisibility(View.GONE);
		}

		if (poster.hasAudio()) {
			if (audioPlaying) {
				audioToggle.setImageBitmap(pauseBitmap);
			} else {
				audioToggle.setImageBitmap(playBitmap);
			}
		}
    }

    private int getFooterIconColor() {
        return pickIconColor(getConfig().getNavFgColor(), getResources().getColor(R.color.ios_actionbar_button));
    }

    /**
     * defaultColor is passed to ColorUtils as its fallback, and is returned unchanged without the
     * next-gen version.
     */
    private int pickIconColor(String color, int defaultColor) {
        if (getConfig().hasNextGenVersion()) {
            return ColorUtils.parseColorOrDefault(color, defaultColor);
        } else {
            return defaultColor;
        }
    }

    /**
     * Only direct children are tinted: TextViews get the text color and ImageViews a tinted
     * drawable, while nested groups are left alone.
     */
    private static void tintChildren(ViewGroup footerView, int textAndIconColor, int filterIconViewFooterColor) {
        for (int i = 0; i < footerView.getChildCount(); i++) {
            View child = footerView.getChildAt(i);

            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textAndIconColor);
            } else if (child instanceof ImageView) {
                ImageView icon = (ImageView) child;
                Drawable drawable = icon.getDrawable();
                drawable = DrawableCompat.wrap(drawable);
                // mutate keeps this tint from spreading to other views that share the drawable
                // resource.
                drawable = drawable.mutate();
                DrawableCompat.setTint(drawable, textAndIconColor);
            }
        }

        footerView.setBackground(new ColorDrawable(filterIconViewFooterColor));
    }

    @Override protected void onPause() {
        // Copied before the compare, so the database update below stores the editor text either
        // way.
        poster.setNotes(notesEditor.getText().toString());
        SyncDataDao syncDao = new SyncDataDao(this, getConferenceData());
        // Example: notes were null (originalNotes ""), and the user typed "ok"; the strings
        // differ, so a PosterNotesData record is queued and synced, and dataChanged adds a
        // PosterData record too.
        if (!originalNotes.equals(poster.getNotes())) {

            poster.setNotes(notesEditor.getText().toString());

            dataChanged = true;
            SyncData data = new SyncData();
            data.setDataId(poster.getPosterID());
            data.setDataType("PosterNotesData");
            data.setPostData(poster.getSyncPostNotesData(getAccount()));
            syncDao.saveData(data);
            Navigator.startSync(getApplicationContext(), data);
        }

		// This record is only stored, with no startSync here; startAutoSync below runs for the
		// event in every case.
		if (dataChanged) {
            SyncData data = new SyncData();
            data.setDataId(poster.getPosterID());
            data.setDataType("PosterData");
            data.setPostData(poster.getSyncPostData(getAccount()));
            syncDao.saveData(data);
		}

        Navigator.startAutoSync(getApplicationContext(), getAppInfo().getEventID());
		try {
			posterDao.update(poster);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// isFinishing is false for a rotation or a brief pause, so audio is stopped only when the
		// screen is closing.
		if (isFinishing() && poster.hasAudio()) {
			EventBus.getDefault().post(new AudioStopEvent());
		}
		
		super.onPause();
	}

	@Subscribe
	public void onEvent(AudioPauseEvent ape) {
		this.runOnUiThread(new AudioPlayingRunnable(this));
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(TOOL_STATE_KEY, toolState);
		outState.putBoolean("audioLoadState", audioLoaded);
		outState.putBoolean("audioIsPlayingState", audioPlaying);
		super.onSaveInstanceState(outState);
	}

    public void gotoNav(View view) {
		toolState = TOOL_NAV;
		notesEditor.setVisibility(View.GONE);
	}

    public void gotoNotes(View view) {
		toolState = TOOL_NOTES;
		notesEditor.setVisibility(View.VISIBLE);
		// Only raise the soft keyboard on devices without a hardware keyboard
		boolean notVertical = EventScribeApplication.getInstance().getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
		// With no hardware keys, the soft keyboard is toggled on, and focus on the editor then
		// pins it visible for this window.
		if (!notVertical) {
			InputMethodManager imm=(InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
			if (notesEditor.requestFocus()) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(14, getConferenceData());
	}	

	/**
	 * A field initializer runs at construction, before onCreate, so the listener exists when
	 * onCreate attaches it.
	 */
	private View.OnClickListener bookmarkListener = new BookmarkClickListener(this);
	
	/**
	 * Stopping clears audioPlaying here; starting goes through startAudio, which leaves the flag
	 * to the AudioPauseEvent callback.
	 */
	public void toggleAudio(View view) {
		if (this.audioPlaying) {
			this.audioToggle.setImageBitmap(playBitmap);
			EventBus.getDefault().post(new AudioStopEvent());
			this.audioPlaying = false;
            ImageView icon = (ImageView) this.audioToggle;
            Drawable drawable = DrawableCompat.wrap(icon.getDrawable());
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, getFooterIconColor());
		} else {
			this.startAudio();
		}
	}
	
	@Subscribe
	public void onEvent(PosterUpdateEvent sue) {
		this.runOnUiThread(new AudioLoadedRunnable(this));
	}

    /**
     * Shows the pause icon at once, before any event confirms playback, and tints it with the
     * footer icon color.
     */
    private void startAudio() {
        audioToggle.setImageBitmap(pauseBitmap);
        EventBus.getDefault().post(new AudioPlayEvent());
        ImageView icon = (ImageView) audioToggle;
        Drawable drawable = DrawableCompat.wrap(icon.getDrawable());
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, getFooterIconColor());
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			Navigator.openShareable(this, new PosterShareable(poster, getConfig().suppressShareUrl()));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(RadioGroup groupView, int checkedRadioId) {
		// The tag must be a String equal to an option value from onCreate; any other String leaves
		// the mode unchanged, and a non-String tag throws ClassCastException.
		View radioButton = groupView.findViewById(checkedRadioId);
		String selected = (String) radioButton.getTag();
		String navValue = getString(R.string.navigate);
		String noteValue = getString(R.string.notes);
		if (selected.equals(navValue)) {
			gotoNav(null);
		} else if (selected.equals(noteValue)) {
			gotoNotes(null);
		}
	}
}
