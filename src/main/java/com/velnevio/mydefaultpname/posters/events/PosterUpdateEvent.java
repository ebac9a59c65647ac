package com.velnevio.mydefaultpname.posters.events;

/**
 * Bus event posted when the poster's audio has finished loading, so the screen can update its audio controls.
 */
public final class PosterUpdateEvent {

}
