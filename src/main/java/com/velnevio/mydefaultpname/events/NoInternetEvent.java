package com.velnevio.mydefaultpname.events;

/**
 * Bus event posted when the network connection is lost.
 */
public final class NoInternetEvent {
}
