/*
 * Adapts one FeedData item to the sharing interface of ShareableImpl. IDs come from the item's
 * GUID and event ID. The photo checks and the share file depend on whether getPhoto is non-empty,
 * and the tweet, Facebook and LinkedIn texts build on getText. getEmailBody walks the comments and
 * pairs each one with its author and with a timestamp from the "@@@"-separated comment times. It
 * finds the author through commentIds and the users map that FeedDataLoader fills.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedShareable extends ShareableImpl {

    private final FeedData feedData;
    /**
     * Filled into the first %s of the email body.
     */
    private final String eventName;     // Used for emailing only.

    /**
     * Filled into the second %s of the email body.
     */
    private final String url;

    public FeedShareable(FeedData feedData, String eventName, String url) {
        super();
        this.feedData = feedData;
        this.eventName = eventName;
        this.url = url;
    }

    @Override
    public String getDataId() {
        return feedData.getGuid();
    }

    @Override
    public String getAppEventId() {
        return feedData.getAppEventID();
    }

    @Override
    public boolean hasPhotoRoll() {
        return TextChecks.isNotEmptyText((CharSequence) feedData.getPhoto());
    }

    @Override
    public boolean hasFacebookImage() {
        return TextChecks.isNotEmptyText((CharSequence) feedData.getPhoto());
    }

    @Override
    public String getEmailBody() {
        StringBuilder body = new StringBuilder(250);
        // The two %s placeholders stay unfilled until the String.format at the end, which inserts
        // eventName and then url.
        body.append("<body><p>Event Name: <b>%s</b><br>%s</p><p></p>");

        SimpleDateFormat format1 = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat format2 = new SimpleDateFormat("cccc, MMMM dd, yyyy", Locale.US);
        SimpleDateFormat format3 = new SimpleDateFormat("h:mm a", Locale.US);

        // commentTimes, comments and commentIds are read with the same index, so entry i of each
        // must describe the same comment.
        String[] commentTimes = feedData.getCommentTimes().split("@@@");
        for (int i = 0; i < feedData.getComments().length; i++) {
            String commentText = feedData.getComments()[i];
            AppUser commenter = (AppUser) feedData.getAppUsersMap().get(feedData.getCommentIds().get(i));
            String date = "";
            String time = "";
            try {
                // Parse time string.
                Date dateTime = format1.parse(commentTimes[i]);
                time = format3.format(dateTime);
                date = format2.format(dateTime);
            } catch (Exception e) {
                // Unparseable times are left empty.
            }

            // If parsing failed, both parts are empty and the line reads " at " with nothing
            // around it.
            body.append("<p>").append(date).append(" at ").append(time);
            body.append("<br>");
            body.append(commenter.getFirstName()).append(" ").append(commenter.getLastName());
            // Comment text goes into a format string, so a literal "%" in any comment is doubled
            // to pass through String.format below.
            body.append(" said \"<b>").append(commentText.replace("%", "%%")).append("</b>\"</p>");
            body.append("<p></p>");
        }
        body.append("</body>");

        return String.format(body.toString(), eventName, url);
    }

    @Override
    public String getEmailSubject() {
        // The subject is the first comment, so at least one comment is expected.
        return feedData.getComments()[0];
    }

    @Override
    public String getTweetExtra() {
        final String twitterHashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
        return EventScribeApplication.getConfigInfo().getTwitterTextPhoto()
                + " " + twitterHashtag + " " + feedData.getText();
    }

    @Override
    public String getFacebookExtra() {
        return feedData.getText();
    }

    @Override
    public File getShareFile() {
        if (TextChecks.isNotEmptyText((CharSequence) feedData.getPhoto())) {
            // Returns the cached copy of the photo; with no photo there is no file to attach.
            return ImageCache.getCachedFile(feedData.getPhoto());
        } else {
            return null;
        }
    }

    @Override
    public String getDataType() {
        return "notAvailable";
    }

    @Override
    public boolean hasLinkedIn() {
        return true;
    }

    @Override
    public void setBitlyData(BitlyData bitlyData) {

    }

    @Override
    public String getLinkedinExtra() {
        return feedData.getText();
    }
}
