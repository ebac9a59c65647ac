package com.velnevio.mydefaultpname.janus.settings;

/** Posted when an event is unlocked with an unlock code. */
public final class EventUnlockedMessage {}
