package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.interfaces.Callback;
import com.velnevio.mydefaultpname.posters.events.PosterUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * On a failed load, loading ends without playing and listeners still get an update.
 */
final class LoadFailedCallback implements Callback {
    private final PosterPlayerService service;

    LoadFailedCallback(PosterPlayerService service) {
        this.service = service;
    }
    @Override
    public void invoke() {
        service.finishLoading();
        EventBus.getDefault().post(new PosterUpdateEvent());
    }
}
