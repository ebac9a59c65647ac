package com.velnevio.mydefaultpname.account;

/**
 * Posted by CleanDataService after every table row and download marker of the event is cleared.
 */
public final class DataCleanedEvent {
}
