/*
 * Plays an intro audio track. A start intent carrying uriExtra launches a background download of
 * the file and prepares a MediaPlayer that streams the same URI. A later intent carrying playMe
 * calls play. play starts the prepared player or sets playWhenPrepared so onPrepared starts it;
 * onDestroy releases the player.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import java.io.IOException;

public class IntroAudioService extends Service {

	public static String uriExtraKey = "uriExtra";
	public static String playMeKey = "playMe";
	private MediaPlayer mediaPlayer;
	/**
	 * Set by play while no player is ready, then read in onPrepared.
	 */
	private boolean playWhenPrepared;
	
	public void onCreate() { 
	    super.onCreate();
	}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY the system may restart the service with a null intent, so both extras
		// are read only behind this check.
		if(intent != null){
			String uri = intent.getStringExtra(uriExtraKey);
			if(uri != null){
				
				//download the audio file in the background
				String file = uri.substring(uri.lastIndexOf('/')+1, uri.length());
				Thread t = new Thread(new IntroAudioDownloadTask(this, uri, file));
				t.start();
				
				//play uri straight away
				try {
				    // Streaming playback is prepared from the URI while the download runs in
				    // parallel. Preparation runs asynchronously off the main thread.
				    MediaPlayer player = new MediaPlayer();
					player.reset();
				    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				    player.setDataSource(this, Uri.parse(intent.getStringExtra(uriExtraKey)));
				    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				        @Override
				        public void onPrepared(MediaPlayer mp) {
				            // mediaPlayer is set only here, so until preparation ends play just
				            // sets the flag and onDestroy has nothing to release.
				            mediaPlayer = mp;
				            // A play request that came while the player prepared is carried out now.
				            if (playWhenPrepared) {
				                play();
				            }
				        }
				    });
				    player.prepareAsync();
				} catch (IllegalArgumentException e) {
				    e.printStackTrace();
				} catch (SecurityException e) {
				    e.printStackTrace();
				} catch (IllegalStateException e) {
				    e.printStackTrace();
				} catch (IOException e) {
				    e.printStackTrace();
				}
			} else if(intent.getStringExtra(playMeKey) != null){
				play();
			}
		}
		super.onStartCommand(intent, flags, startId);
        // Asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }
    
    @Override
    public void onDestroy() { 
        super.onDestroy();
        
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
  }

    public void play(){
    	if (mediaPlayer != null) {
            mediaPlayer.start();
            // The completion listener is attached on each play call, after start.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        } else {
            playWhenPrepared = true;
        }
    }
    
}
