package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event asking the presentation player service to pause the slide audio, or to leave it
 * paused when it is not playing.
 */
public final class PauseToggleEvent {

}
