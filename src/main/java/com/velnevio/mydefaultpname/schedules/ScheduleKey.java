/*
 * Combines a prefix with the file name that UrlUtils.getUrlFileName takes from the property name,
 * joined by an underscore, into one key string.
 */
package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.utils.UrlUtils;

public final class ScheduleKey {
    private String prefix;
    private String suffix;

    public ScheduleKey(String prefix, String propertyName) {
        this.prefix = prefix;
        this.suffix = propertyName;
    }

    public String toKey() {
        return String.format("%s_%s", this.prefix, UrlUtils.getUrlFileName(suffix));
    }

    public String getSuffix() {
        return this.suffix;
    }
}
