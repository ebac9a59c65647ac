/*
 * Callback that ends the poster player service's loading state, starts playback, and then posts a
 * PosterUpdateEvent on the default EventBus so subscribers can refresh.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.interfaces.Callback;
import com.velnevio.mydefaultpname.posters.events.PosterUpdateEvent;

import org.greenrobot.eventbus.EventBus;

final class PlayWhenPreparedListener implements Callback {
    private final PosterPlayerService service;

    PlayWhenPreparedListener(PosterPlayerService service) {
        this.service = service;
    }
    @Override
    public void invoke() {
        service.finishLoading();
        service.play();
        EventBus.getDefault().post(new PosterUpdateEvent());
    }
}
