package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the attendee data set of an event; the download type comes with the intent, as RetrieveData
 * reads it.
 */
public class AttendeeDownloaderService extends RetrieveData {
}
