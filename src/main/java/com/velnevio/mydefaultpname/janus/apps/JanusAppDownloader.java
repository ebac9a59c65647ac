/*
 * Network task that fetches the app list XML from one URL and hands it to a JanusAppXmlParser,
 * which stores the apps. isEnabled allows the download only once the stored download time is older
 * than maxAgeMillis.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.xml.downloaders.XmlDownloaderRegistry;

public final class JanusAppDownloader implements NetworkCallback {

    private final String              url;
    private final SharedPreferences   prefs;
    private final long                maxAgeMillis;

    public JanusAppDownloader(String url, SharedPreferences prefs, long maxAgeMillis) {
        this.url = url;
        this.prefs = prefs;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean isEnabled() {
        // With no stored time, the default 0 makes the age equal to the whole current clock value,
        // so the download runs. With maxAgeMillis 60000 and a time stored 30000 ms ago, the age is
        // 30000 and isEnabled returns false.
        long janusFetchAge = System.currentTimeMillis() - prefs.getLong("janusDownloadTime", 0L);
        return janusFetchAge > maxAgeMillis;
    }

    @Override
    public boolean download() {
        JanusAppXmlParser xh = new JanusAppXmlParser(EventScribeApplication.getInstance());
        return XmlDownloaderRegistry.getInstance().getDownloader(url).download(url, xh);
    }
}
