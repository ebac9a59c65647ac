package com.velnevio.mydefaultpname.events;

/**
 * Bus event posted when the user leaves the QR scanner without a result.
 */
public final class ScanCancelledEvent {
}
