package com.velnevio.mydefaultpname.connectivity;

/**
 * Bus event posted when the connection check page could be reached.
 */
public final class InternetAvailableEvent {
}
