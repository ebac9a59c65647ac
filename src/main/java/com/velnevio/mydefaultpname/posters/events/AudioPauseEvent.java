package com.velnevio.mydefaultpname.posters.events;

/**
 * Bus event posted by the poster player service when playback has started, so the screen can show its pause control.
 */
public final class AudioPauseEvent {

}
