package com.velnevio.mydefaultpname.posters;

import java.util.concurrent.Callable;

/**
 * Batch task run when PosterXmlHandler reaches the closing eventInformation element. Each parsed
 * poster is stamped with the conference's client and event IDs, which the feed does not carry,
 * then inserted or updated by its posterID. The first failing row stops the batch.
 */
final class PosterBatchTask implements Callable<Void> {

    final PosterXmlHandler handler;

    PosterBatchTask(PosterXmlHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Void call() throws Exception {
        // The IDs are read once before the loop, so every poster in the batch gets the same pair.
        final String clientId = handler.settings.getClientID();
        final String eventId = handler.settings.getEventID();
        for (PosterData poster : handler.posters) {
            poster.setAppClientID(clientId);
            poster.setAppEventID(eventId);
            // createOrUpdate matches on the poster's id. An exception here ends the loop and goes
            // to the caller.
            handler.posterDao.createOrUpdate(poster);
        }
        return null;
    }
}
