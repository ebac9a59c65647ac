/*
 * Plays one poster's audio in a background service driven by bus events. Each start intent resets
 * the single player, points it at the local MP3 URI from its extras and prepares it
 * asynchronously. It also clears the prepared and loadFailed flags, which the play handler reads.
 * A play event reports an error if loading failed, starts at once if the player is prepared, or
 * asks the player to start once it is ready. A stop event pauses playback, and a PosterAudioStop
 * event ends the service, whose onDestroy releases the player and unregisters from the bus.
 */
package com.velnevio.mydefaultpname.posters;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.media.AudioPlayer;
import com.velnevio.mydefaultpname.posters.events.AudioPauseEvent;
import com.velnevio.mydefaultpname.posters.events.AudioPlayEvent;
import com.velnevio.mydefaultpname.posters.events.AudioStopEvent;
import com.velnevio.mydefaultpname.posters.events.PosterAudioStop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PosterPlayerService extends Service {

  private AudioPlayer audioPlayer;
  private String localMp3Uri = null;
  private String networkMp3Uri = null;

  /**
   * False from each start until finishLoading runs; it chooses between starting playback now and
   * waiting for the player.
   */
  boolean prepared = false;
  /**
   * While set, every play request reports an error instead of touching the player.
   */
  private boolean loadFailed = false;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AudioPlayer ap = new AudioPlayer("PosterPlayer");
    ap.reset();
    ap.setAudioStreamType(AudioManager.STREAM_MUSIC);
    audioPlayer = ap;
    // Needed for the @Subscribe handlers below to receive events; onDestroy undoes it.
    EventBus.getDefault().register(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, final int startId) {
    if (intent != null) {
      localMp3Uri = intent.getStringExtra("localMp3UriExtra");
      networkMp3Uri = intent.getStringExtra("networkMp3UriExtra");

      AudioPlayer ap = audioPlayer;
      // Cleared on every start so a failure or readiness left from an earlier clip doesn't carry
      // over to this one.
      prepared = false;
      loadFailed = false;
      try {
        ap.reset();
        ap.setDataSource(getApplicationContext(), Uri.parse(localMp3Uri));
        ap.prepareAsync();
        ap.runWhenReady(new PreparedFlagListener(this));
      } catch (Exception e) {
        // Any exception from reset, setDataSource or prepareAsync lands here, so later play events
        // post an error message instead of starting.
        loadFailed = true;
      }
    }

    // Return Sticky so the service stays running
    super.onStartCommand(intent, flags, startId);
    return Service.START_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (audioPlayer != null) {
      try {
        if (audioPlayer.isPrepared() && audioPlayer.isPlaying()) {
          audioPlayer.stop();
        }

        audioPlayer.reset();
      } catch (Exception hamburgerPrevention) {
        hamburgerPrevention.printStackTrace();
      }
      audioPlayer.release();
    }
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEvent(AudioPlayEvent playEvent) {
    if (loadFailed) {
      EventBus.getDefault().post(new StringHolder("Error: Could not load audio."));
      return;
    }
    if (prepared) {
      play();
    } else {
      audioPlayer.runWhenReady(new PlayWhenPreparedListener(this));
    }
  }

  final void play() {
    audioPlayer.start();
    EventBus.getDefault().post(new AudioPauseEvent());
  }

  final void finishLoading() {
    prepared = true;
  }

  @Subscribe
  public void onEvent(AudioStopEvent stopEvent) {
    if (audioPlayer.isPrepared() && audioPlayer.isPlaying()) {
      audioPlayer.pause();
    }
  }

  @Subscribe
  public void onEvent(PosterAudioStop audioStop) {
    stopSelf();
  }
}
