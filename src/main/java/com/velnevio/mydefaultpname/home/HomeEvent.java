package com.velnevio.mydefaultpname.home;

/**
 * Posted when a profile tile in banner mode is built, so the home screen builds its banner again.
 */
public final class HomeEvent {
}
