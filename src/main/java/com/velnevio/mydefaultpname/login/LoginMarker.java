package com.velnevio.mydefaultpname.login;

/**
 * Sent upon login success
 */
public final class LoginMarker {
}
