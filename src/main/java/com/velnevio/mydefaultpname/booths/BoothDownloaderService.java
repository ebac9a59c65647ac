package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the booth data set of an event; the download type comes with the intent, as RetrieveData
 * reads it.
 */
public class BoothDownloaderService extends RetrieveData {
}
