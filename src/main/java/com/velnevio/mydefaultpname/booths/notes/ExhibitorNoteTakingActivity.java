/*
 * Shows a popup editor for one note per booth, holding text and an optional audio recording.
 * onCreate reads the booth from the intent, loads the note stored for that booth and company or
 * builds a new one with a random id, and hides the play button when no local audio file exists.
 * Saving queues the note for server sync, starts that sync, writes the note locally, triggers an
 * auto sync, posts a NotesSavedEvent and closes. Two listener classes work directly on the
 * recorder, player, play button and note fields, and onPause releases both media objects.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ExhibitorNoteTakingActivity extends BaseActivity {

	/**
	 * Booth data that this note is attached to.
	 */
	BoothData booth = null;
	
	/**
	 * Access point to the ExhibitorNotesData table. 
	 */
	ExhibitorNotesDao notesDao = null;
	
	/**
	 * Currently edited note. 
	 */
	ExhibitorNotesData notes = null;
	
	/**
	 * UI element for the note editor portion.
	 */
	EditText noteEdit = null;
	
	/**
	 * UI element for the audio playback portion.
	 */
	TextView playButton = null;
	
	/**
	 * Recorder for audio recording.
	 */
	MediaRecorder recorder = null;
	
	/**
	 * Player to playback audio notes
	 */
	private MediaPlayer player = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Make popup
		setFinishOnTouchOutside(false);
		setContentView(R.layout.exhibitor_notetaking_popup);
		Window window = this.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		// Anchored at the top, 300 pixels down, with the dimming cleared so the screen under the
		// popup stays visible.
		wlp.gravity = Gravity.TOP|Gravity.CENTER;
		wlp.y = 300;
		
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		
		
		// Precondition: the caller passes the booth under "boothExtra"; every line below
		// dereferences it.
		booth = (BoothData) getIntent().getSerializableExtra("boothExtra");
		notesDao = new ExhibitorNotesDao(this.getApplicationContext());
		noteEdit = (EditText) findViewById(R.id.exNoteET);
		
		QueryOptions options = new QueryOptions();
		options.setOption("notesBoothID", booth.getBoothID());
		options.setOption("notesCompanyID", booth.getCompanyID());
		
		List<ExhibitorNotesData> existingNote = notesDao.find(options);
		// If several notes match the booth and company, only the first is edited.
		if (existingNote.size() > 0) {
			notes = existingNote.get(0);
			noteEdit.setText("");
			noteEdit.append(notes.getNotesText());
		}
		else {
			notes = new ExhibitorNotesData();
			notes.setNotesCompanyID(booth.getCompanyID());
			notes.setNotesBoothID(booth.getBoothID());
			notes.setNotesText("");
			
			notes.setAppClientID(booth.getAppClientID());
			notes.setAppEventID(booth.getAppEventID());
			notes.setNotesEventID(booth.getAppEventID());
			notes.setNotesClientID(booth.getAppClientID());
			// The random UUID is the primary key and also becomes the sync record's data id in
			// save.
			notes.setNotesID(UUID.randomUUID().toString());
			notes.setNotesAccountID(getAccount().getAccountID());
		}
		
		playButton = (TextView) findViewById(R.id.playTV);
		// hasAudio looks only in the local files directory, so a note whose audio exists only at
		// its remote location still hides the button.
		if (!notes.hasAudio(this.getFilesDir().getAbsolutePath())) {
			playButton.setVisibility(TextView.GONE);
		}
	}
	
	@Override protected final void setupActionBar() {
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Releasing here stops recording or playback when the popup leaves the foreground; the
		// record and play toggles check these fields for null afterwards.
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
	// Button callbacks
	public void save(View v) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		// hideSoftInputFromWindow needs a window token, so when nothing has focus a new unattached
		// View supplies the argument.
		if( view == null ) view = new View(this);
		if (inputManager != null) inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		
		notes.setNotesText(noteEdit.getText().toString());
		
		// The sync record holds the note id and the "@@@"-joined text from getSyncPostData, and is
		// saved before startSync is called with it.
		SyncData sData = new SyncData();
		sData.setDataId(notes.getNotesID());
		sData.setDataType("ExhibitorNotesData");
		sData.setPostData(notes.getSyncPostData(getAccount()));
		
		SyncDataDao sDataDao = new SyncDataDao(this.getApplicationContext(), getConferenceData());
		sDataDao.saveData(sData);
		Navigator.startSync(getApplicationContext(), sData);

		// createOrUpdateAll logs database failures instead of throwing, so the screen still
		// finishes if this write fails.
		notesDao.createOrUpdateAll(Collections.singletonList(notes));
		Navigator.autoSyncEvent(getApplicationContext(), getConferenceData());
		
		EventBus.getDefault().post(new NotesSavedEvent());
		finish();
	}
	
	public void play(View v) {
		TextView tv = (TextView) v;
		// The label is the only playback state: the play label starts playback, any other label
		// stops it.
		if (tv.getText().equals(getString(R.string.play))) {
			tv.setText(getString(R.string.pause));
			player = new MediaPlayer();
			try {
				// When audio ends, the listener resets the label and releases the player through
				// stopPlayback.
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
				player.setDataSource(notes.getAudioURI(this.getFilesDir().getAbsolutePath()));
				player.prepare();
				player.start();
			} 
			catch (IOException ignored) {}
		}
		else {
			tv.setText(getString(R.string.play));
			// player is already null after onPause or a completion callback, hence the check.
			if (player != null) stopPlayback();
			playButton.setVisibility(TextView.VISIBLE);
		}
	}
	
	/**
	 * Precondition: player is non-null; play checks first, and the completion listener calls it
	 * for the player that just finished.
	 */
	final void stopPlayback() {
		player.stop();
		player.release();
		player = null;
	}
	
	public void record(View view) {
		RecordPermissionListener listener = 
				new RecordPermissionListener(this, view);
		// This is the base activity's overload taking a PermissionAction; the listener does the
		// actual record or stop toggle once the microphone permission result arrives.
		this.requestPermissions(
			new String[]{Manifest.permission.RECORD_AUDIO},
			listener
		);
	}
	
	public void cancel(View v) {
		// Closes without saving, so edits to the text are discarded.
		finish();
	}
	
}
