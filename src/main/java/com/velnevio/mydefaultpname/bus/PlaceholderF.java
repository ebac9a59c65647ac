package com.velnevio.mydefaultpname.bus;

/**
 * Final class with no members, so it carries no state or behaviour.
 */
public final class PlaceholderF {
    // do nothing
}
