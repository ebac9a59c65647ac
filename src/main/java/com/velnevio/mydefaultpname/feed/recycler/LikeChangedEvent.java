package com.velnevio.mydefaultpname.feed.recycler;

/**
 * Event signalling that a feed like state changed
 */
public final class LikeChangedEvent {

    public LikeChangedEvent() {
    }
}
