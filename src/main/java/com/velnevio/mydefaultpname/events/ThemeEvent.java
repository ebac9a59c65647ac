package com.velnevio.mydefaultpname.events;

/**
 * Bus event posted when the network connection is back, so a screen restores its theme colours.
 */
public final class ThemeEvent {
}
