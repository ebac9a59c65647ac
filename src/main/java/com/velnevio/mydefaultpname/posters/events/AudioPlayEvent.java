package com.velnevio.mydefaultpname.posters.events;

/**
 * Bus event asking the poster player service to start the poster's audio.
 */
public final class AudioPlayEvent {

}
