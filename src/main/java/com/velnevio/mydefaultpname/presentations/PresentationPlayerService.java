package com.velnevio.mydefaultpname.presentations;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.media.AudioPlayer;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.presentations.events.PauseToggleEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayRequestEvent;
import com.velnevio.mydefaultpname.presentations.events.PlaybackStartedEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationClosedEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideChangeEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideCountEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Service that plays slide audio for the currently active presentation.
 * <p>
 * The slide's audio URI is tried first, with fallback to the presentation's audio file URL.
 */
public class PresentationPlayerService extends Service {

	private Presentation p = null;
	private AudioPlayer mediaPlayer;
	private int currentSlide = -1;
	private ArrayList<String> slideAudioUris;
	private boolean audioFallback = false;
	/**
	 * Marks whether the audio is prepared and ready to play.
	 */
	boolean audioReady = false;
	/**
	 * Marks when there was trouble loading the audio.
	 */
	private boolean loadFailed = false;
	
	
	/**
	 * Constructs a new player.
	 * 
	 * @param key Name passed to the player
	 */
	private static AudioPlayer createPlayer(final String key) {
		AudioPlayer mPlayer = new AudioPlayer(key);
		mPlayer.reset();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		return mPlayer;
	}
	
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		mediaPlayer = createPlayer("PresentationMediaPlayer:1");
		slideAudioUris = new ArrayList<String>();
		
		// Register for events
		EventBus.getDefault().register(this);
		
	}
	
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String eventId = intent.getStringExtra("eventIdExtra");
			String presID = intent.getStringExtra("presentationIdExtra");
			
			ConferenceData c = ConferenceData.forEvent(eventId);
			p = new PresentationDao(getApplicationContext(),c).findPresentation(presID);
		}
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}
	
	
	
	@Subscribe
	public void onEvent(SlideCountEvent event) {
		audioFallback = event.isAudioFallback();
		
		if (p != null) {
			int slideCount = p.getSlidesCount(audioFallback);
			for (int i = 1; i <= slideCount; i++) {
				// Slide numbers start at 1, so the URI for slide i is stored at list index i-1.
				String uri = p.getSlideAudioURI(i, audioFallback);
				slideAudioUris.add(uri);
			}
			// First slide is automatically chosen:
			currentSlide = 1;
		}
	}
	
	
	
	@Subscribe
	public void onEvent(SlideChangeEvent event) {
		int newSlide = event.getSlide();
		
		// If the requested slide does not change, stop processing
		if (currentSlide != newSlide) {
			
			// The new slide has not been initialized yet
			audioReady = false;
			loadFailed = false;
			
			// Kill old player
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				mediaPlayer.seekTo(0);
			}
			// The old player is released before the new one is assigned, so no two players hold
			// media resources at the same time.
			releasePlayer(mediaPlayer);
			
			// Create a new player
			mediaPlayer = createPlayer("PresentationMediaPlayer: " + newSlide);
			
			// Prepare a new player in the background
			boolean success = true;
			
			// Make sure the MediaPlayer is ready to take a new source and roll:
			AudioPlayer mP = mediaPlayer;
			// Any exception from reset, parse, list lookup or setDataSource lands in the catch
			// below and triggers the second source.
			try {
				mP.reset();
				
				// Set the Data source
				mP.setDataSource(getApplicationContext(),
						Uri.parse(slideAudioUris.get(newSlide)));
			
				// Mark the audio as ready when done
				mP.runWhenReady(new ServiceStopCallback(this, newSlide));
				mP.setOnCompletionListener(new MediaCompletionListener(this,newSlide));
				
				// Start buffering
				mP.prepareAsync();
			// The first playback attempt failed...
			} catch (Exception e) {
				// Make sure we know
				success = false;
			}
			
			
			
			// If the default attempt failed...
			if (!success) {
				// The flag is set again so that only the second attempt decides whether loading
				// failed.
				success = true;
				// Try to do something about it.
				try {
					// The same player instance is reused and reset, so the second attempt starts
					// from a clean state.
					mP.reset();
					// Try again with a different source
					mP.setDataSource(getApplicationContext(),
							Uri.parse(p.getAudioFileURL(newSlide, audioFallback)));
				
					// Mark the audio as ready when done
					mP.runWhenReady(new ServiceCloseCallback(this, newSlide));
					mP.setOnCompletionListener(new MediaEndListener(this,newSlide));
					
					// Start buffering
					mP.prepareAsync();
				// All attempts have failed...
				} catch (Exception e) {
					// Make sure we know
					success = false;
				}
			}
			
			// If every attempt has failed...
			if (!success) {
				// This flag is cleared on each slide change, so PlayRequestEvent reports the error
				// only for the slide that failed to load.
				loadFailed = true;
			}
			
			// Mark that the currentSlide is now selected
			currentSlide = newSlide;
		}
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer(mediaPlayer);
		
		// Unregister from events
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Frees the resources in use by the player.
	 * @param mP Media player to release.
	 */
	private static void releasePlayer(AudioPlayer mP) {
		if (mP != null) {
			try {
				// stop() is called only on a prepared player that is playing; reset and release
				// run either way.
				if (mP.isPrepared() && mP.isPlaying()) {
            		mP.stop();
            	}
				mP.reset();
			} catch (Exception e) {
			}
			
			// release runs even when stop or reset threw, so the native player is always freed.
			mP.release();
		}
	}
	
	
	
	@Subscribe
	public void onEvent(PlayRequestEvent event) {
		if (loadFailed) {
			EventBus.getDefault().post(new StringHolder("Error: Could not load audio."));
		} else {
			// If the audio is not ready yet, playback is deferred through runWhenReady and not
			// dropped.
			if (audioReady) {
				play();
			} else {
				// Play when ready
				mediaPlayer.runWhenReady(new PlayCallback(this, event));
			}
		}
	}
	
	
	
	final void play() {
		mediaPlayer.start();
		EventBus.getDefault().post(new PlaybackStartedEvent(currentSlide));
	}
	
	
	
	@Subscribe
	public void onEvent(PauseToggleEvent event) {
		AudioPlayer mP = mediaPlayer;
		// A player that is not prepared or not playing is never paused here.
		if (mP.isPrepared() && mP.isPlaying()) {
			mP.pause();
		} else {
			// Do something when ready
			mP.runWhenReady(new NoOpCallback(this));
		}
	}
	
	
	
	/**
	 * "Stops itself" when the presentation is closed.
	 */
	@Subscribe
	public void onEvent(PresentationClosedEvent event) {
		stopSelf();
	}
	
	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

}
