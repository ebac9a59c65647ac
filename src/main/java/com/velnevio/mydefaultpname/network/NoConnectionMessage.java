package com.velnevio.mydefaultpname.network;

/**
 * Bus message posted when the device loses its network connection.
 */
public final class NoConnectionMessage {
}
