/*
 * Runs a started service that keeps one AudioPlayer, the current presentation and its slide audio
 * URIs in static fields, so other code can reach them through instance and mediaPlayer. onCreate
 * builds the player, and onStartCommand loads the presentation named by the intent extras and
 * collects one audio URI per slide. onDestroy stops, resets and releases the player, then clears
 * the shared state.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.media.AudioPlayer;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;

import java.util.ArrayList;

public class PlayerService extends Service{

    public static AudioPlayer mediaPlayer;
    public static PlayerService instance;
    /**
     * -1 means the service is not running; onStartCommand sets it to 1, the first slide, and
     * onDestroy sets it back to -1.
     */
    public static int slideIndex = -1;
    private static ArrayList<String> audioUris;
    private static Presentation presentation;
    private static boolean slidesUpdated;
    
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onCreate() {
		super.onCreate();

		instance = this;
		
		AudioPlayer ap = new AudioPlayer("CurrentPlayer");
		ap.reset();
		ap.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		mediaPlayer = ap;
		
		handler = new Handler();
		audioUris = new ArrayList<String>();
	}
	
	Handler handler = null;
	
	public int onStartCommand(Intent i, int flags, int startID) {

		if (i != null) {
			PresentationDao pDao = new PresentationDao(getApplicationContext(),
					ConferenceData.forEvent(i.getStringExtra("eventID")));
			
			Presentation pres = pDao.findPresentation(i.getStringExtra("presentationID")); 
			
			slidesUpdated = i.getBooleanExtra("updatedSlides", false);
			
			presentation = pres;
			
			// Slide numbers start at 1 and run up to the count inclusive, so with 3 slides this
			// adds the URIs for slides 1, 2 and 3.
			for(int x = 1; x <= presentation.getSlidesCount(slidesUpdated); x++){
				audioUris.add(presentation.getSlideAudioURI(x, slidesUpdated));
			}

			slideIndex = 1;
		}
		super.onStartCommand(i, flags, startID);
		return START_STICKY;
	}
	
	
	public void onDestroy(){

		super.onDestroy();
		slideIndex = -1;
		
		if(mediaPlayer != null) {
			try {
				AudioPlayer ap = mediaPlayer;
				// stop() is only called on a player that is both prepared and playing; any
				// exception from stopping or resetting is swallowed, so release() still runs.
				if(ap.isPrepared() && ap.isPlaying()){
					ap.stop();
				}
				ap.reset();
			} catch (Exception e) {
	
			}
			
			mediaPlayer.release();
		}
		
		instance = null;
		audioUris = null;
		presentation = null;
		
	}

	public void play() {		
		
		mediaPlayer.start();
		
	}
}
