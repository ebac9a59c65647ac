package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the poster data set of an event; the download type comes with the intent, as RetrieveData
 * reads it.
 */
public class PosterDownloaderService extends RetrieveData {
}
