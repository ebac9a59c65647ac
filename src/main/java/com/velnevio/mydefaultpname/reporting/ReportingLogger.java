/*
 * Builds log-type ReportingData records, either for a given event or for the event ID stored in
 * user preferences with a date-time prefix, and hands each to Navigator.startReportingSave.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.text.DateFormat;
import java.util.Date;

public final class ReportingLogger {

    public static void logEvent(final String text, final String appEventId) {
        final ReportingData data = new ReportingData();
        data.setAppEventID(appEventId);
        data.setDataId(ReportingData.LOG_DATA_TYPE);
        data.setDataType(ReportingData.LOG_DATA_TYPE);
        data.setExtraData(text);
        Navigator.startReportingSave(EventScribeApplication.getInstance(), data);
    }

    public static void logTimestamped(final String text) {
        final ReportingData data = new ReportingData();
        // The event ID comes from the loadedEventID preference rather than from a parameter.
        data.setAppEventID(UserPrefs.getString("loadedEventID"));
        data.setDataId(ReportingData.LOG_DATA_TYPE);
        data.setDataType(ReportingData.LOG_DATA_TYPE);
        // The timestamp uses the date-time format of the device's default locale and time zone.
        data.setExtraData(DateFormat.getDateTimeInstance().format(new Date()) + " - " + text);
        Navigator.startReportingSave(EventScribeApplication.getInstance(), data);
    }

}
