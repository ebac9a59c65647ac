package com.velnevio.mydefaultpname.events;

/**
 * Base bus event for fragments; DagBaseFragment subscribes to it and does nothing by default.
 */
public class AppEvent {
}
