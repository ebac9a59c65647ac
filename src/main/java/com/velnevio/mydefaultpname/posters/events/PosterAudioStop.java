package com.velnevio.mydefaultpname.posters.events;

/**
 * Bus event asking the poster player service to stop itself when the poster screen closes.
 */
public final class PosterAudioStop {

}
