package com.velnevio.mydefaultpname.home;

/**
 * Posted when a new home screen grid has been downloaded and saved, so the tile wall shows it.
 */
public final class BrickWallEvent {
}
