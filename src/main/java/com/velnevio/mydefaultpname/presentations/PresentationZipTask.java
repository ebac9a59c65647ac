/*
 * Configures the conference downloader for presentation data: the URL to fetch, the XML handler
 * that parses the response, whether the download is enabled, and what to record once it finishes.
 * The configured zip URL also serves as a marker in user prefs. After a download it is stored
 * under a per-event key, and isEnabled returns false while the stored value still matches the
 * current zip URL.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class PresentationZipTask extends ConferenceDownloader {
    /**
     * @param conference   The conference data.
     */
    public PresentationZipTask(ConferenceData conference) {
        super(conference);
    }

    @Override
    protected String getEventKey() {
        // Returns the configured zip URL when it is non-empty. Otherwise it builds the docking
        // query from the server URL, the account event and client ids, a fixed PLT of 1, and
        // encoded config and account values, ending with source=android.
        return TextChecks.isNotEmptyText(getZipUrl())
                ? getZipUrl()
            : String.format("%s/app/schedules/dockingPres2016-01.asp?EventID=%s&ClientID=%s&PLT=%s&UTO=%s" +
                        "&inclo=%s&incdisc=%s&incal=%s&bcfo=%s&nsam=%s&AccountID=%s&aal=%s&aucmp3=%s&source=android",
                getServerUrl(), getAccountEventId(), getAccountClientId(), "1",
                encodeParam(conference.getConfigInfo().getUto()),
                encodeParam(conference.getConfigInfo().getIncLearningObj()),
                encodeParam(conference.getConfigInfo().getIncDisclo()),
                encodeParam(conference.getConfigInfo().getIncAuthorList()),
                encodeParam(conference.getConfigInfo().getBcfo()),
                encodeParam(conference.getConfigInfo().getNoSlideAccessMessage()),
                encodeParam(conference.getAccountDetails().getAccountID()),
                encodeParam(conference.getAccountDetails().getAccountAccessLevel()),
                encodeParam(conference.getAccountDetails().getAccountUCodesMp3()));
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        return new PresentationXmlHandler(EventScribeApplication.getInstance(), conference);
    }

    private String getZipUrl() {
        return conference.getConfigInfo().getPresZip();
    }

    @Override
    public boolean isEnabled() {
        if (TextChecks.isNotEmptyText(conference.getConfigInfo().getPresZip())) {
            String key = "presentationZip" + conference.getAccountDetails().getAppEventID();
            // A new zip URL no longer matches the stored one, so the download is enabled again.
            // With no zip URL configured, the result depends only on hasPresentations.
            if (UserPrefs.getString(key).equals(getZipUrl())) {
                return false;
            }
        }
        return conference.getConfigInfo().hasPresentations();
    }

    @Override
    protected void onDownloaded() {
        // The presentation screens, the scanner and the slide download tell the user that the data
        // is still coming until this is set.
        updateAccount(conference, () -> conference.getAccountDetails().setEventInfoDownloaded(true));
        // Stores the zip URL under the same per-event key that isEnabled reads, so the same URL is
        // not fetched again.
        if (TextChecks.isNotEmptyText(getZipUrl())) {
            UserPrefs.putString("presentationZip" + conference.getAccountDetails().getAppEventID(), getZipUrl());
        }
    }
}
