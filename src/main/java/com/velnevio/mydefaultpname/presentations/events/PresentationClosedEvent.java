package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event posted when the presentation screen closes, so the presentation player service stops
 * itself.
 */
public final class PresentationClosedEvent {

}
