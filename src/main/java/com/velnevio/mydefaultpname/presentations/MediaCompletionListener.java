/*
 * Each time the MediaPlayer it is attached to finishes playback, posts a new PresentationItem
 * event with the id given at construction to the default EventBus.
 */
package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.events.PresentationItem;

import org.greenrobot.eventbus.EventBus;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final int id;
	final PresentationPlayerService service;
	
	MediaCompletionListener(PresentationPlayerService service, int id) {
		this.service = service;
		this.id = id;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		EventBus.getDefault().post(new PresentationItem(id));
	}
}
