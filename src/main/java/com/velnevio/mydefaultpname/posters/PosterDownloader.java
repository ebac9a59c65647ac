/*
 * Downloads a conference's poster data, either from a configured zip location or from the poster
 * web service URL, and parses it with PosterXmlHandler. After a download, the zip location is
 * remembered in preferences per app event, so the same zip is not fetched again.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class PosterDownloader extends ConferenceDownloader {

    /**
     * URL format for requesting the poster data from the web service.
     */
    private String urlFormat = "%s/app/posters/posterDocking2017-01.asp?AppEventID=%s&EventID=%s&ClientID=%s&PLT=%s&AccountID=%s&aal=%s&source=android";

    public PosterDownloader(ConferenceData conference) {
        super(conference);
    }

    /**
     * When a zip is configured and equals the one stored for this event, the download is skipped;
     * otherwise it runs only if the configuration has posters.
     */
    @Override
    public boolean isEnabled() {
        if (TextChecks.isNotEmptyText(posterZip())) {
            String previous = UserPrefs.getString(
                    "posterZip" + conference.getAccountDetails().getAppEventID());
            if (previous.equals(posterZip())) {
                return false;
            }
        }

        return conference.getConfigInfo().hasPosters();
    }

    @Override
    protected String getEventKey() {
        if (TextChecks.isNotEmptyText(posterZip())) {
            return posterZip();
        }

        // Placeholders are filled in order: server URL, event ID, poster event ID, poster client
        // ID, a fixed 1 for PLT, account ID and access level.
        return String.format(urlFormat, getServerUrl(),
                conference.getEventID(),
                conference.getConfigInfo().getPosterEventId(),
                conference.getConfigInfo().getPosterClientId(),
                "1", conference.getAccountDetails().getAccountID(),
                conference.getAccountDetails().getAccountAccessLevel());
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        return new PosterXmlHandler(EventScribeApplication.getInstance(), conference);
    }

    private String posterZip() {
        return conference.getConfigInfo().getPosterZip();
    }

    @Override
    protected void onDownloaded() {
        // The poster screens and the poster download tell the user that the data is still coming
        // until this is set.
        updateAccount(conference, () -> conference.getAccountDetails().setPostersDownloaded(true));
        // Storing the zip here is what makes isEnabled return false for the same zip next time.
        if (TextChecks.isNotEmptyText(posterZip())) {
            UserPrefs.putString("posterZip" + conference.getAccountDetails().getAppEventID(),
                    posterZip());
        }
    }
}
