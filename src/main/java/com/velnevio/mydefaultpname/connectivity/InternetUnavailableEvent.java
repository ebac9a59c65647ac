package com.velnevio.mydefaultpname.connectivity;

/**
 * Bus event posted when the connection check page could not be reached.
 */
public final class InternetUnavailableEvent {
}
