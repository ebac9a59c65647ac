package com.velnevio.mydefaultpname.posters.events;

/**
 * Bus event asking the poster player service to pause the poster's audio.
 */
public final class AudioStopEvent {

}
