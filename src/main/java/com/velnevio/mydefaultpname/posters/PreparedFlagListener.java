package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.interfaces.Callback;
import com.velnevio.mydefaultpname.posters.events.PosterUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * When the audio has been prepared, loading ends without playing and listeners get an update.
 */
final class PreparedFlagListener implements Callback {
    private final PosterPlayerService service;

    PreparedFlagListener(PosterPlayerService service) {
        this.service = service;
    }
    @Override
    public void invoke() {
        // Unlike PlayWhenPreparedListener, this leaves playback stopped. The post comes last, so
        // receivers see loading finished.
        service.finishLoading();
        EventBus.getDefault().post(new PosterUpdateEvent());
    }
}
