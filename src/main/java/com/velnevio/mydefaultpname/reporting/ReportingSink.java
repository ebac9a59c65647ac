package com.velnevio.mydefaultpname.reporting;

/**
 * Stores one reporting row.
 */
public interface ReportingSink {

    /**
     * Called once per reporting row.
     */
    void save(ReportingData data);
}
