/*
 * On MediaPlayer completion, sends a new PresentationItem with the stored id through the default
 * EventBus, so subscribers to that event learn which item ended.
 */
package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.events.PresentationItem;

import org.greenrobot.eventbus.EventBus;

final class MediaEndListener implements MediaPlayer.OnCompletionListener {
	final int id;
	final PresentationPlayerService service;
	
	MediaEndListener(PresentationPlayerService service, int id) {
		this.service = service;
		this.id = id;
	}

	
	@Override
	public void onCompletion(MediaPlayer mp) {
		EventBus.getDefault().post(new PresentationItem(id));
	}
}
