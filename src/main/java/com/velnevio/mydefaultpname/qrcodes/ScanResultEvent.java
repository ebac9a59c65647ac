package com.velnevio.mydefaultpname.qrcodes;

/**
 * Event carrying the value of a QR scan.
 *
 */
public final class ScanResultEvent {

    /**
     * Holds the scanned text as given. It may be null, since the constructor does not check.
     */
    private String value = null;

    public ScanResultEvent(String value) {
        this.value = value;
    }

    public final String getValue() { return value; }
}
