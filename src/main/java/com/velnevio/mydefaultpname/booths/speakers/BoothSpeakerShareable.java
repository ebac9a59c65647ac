/*
 * Builds the email text for sharing a booth speaker. The subject is the event name joined to the
 * company display name. The body is an HTML snippet with the company, the booth number if one
 * exists, and the speaker's name, position, organization, city and state, followed by any work
 * phone, cell phone and email that are present.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.TextJoiner;

/**
 * Represents a booth speaker to be shared via bit.ly.
 *
 */
public class BoothSpeakerShareable extends ShareableImpl {

    private BoothSpeakerData boothSpeakerData;
    private BoothData booth;
    private String eventName;

    /**
     * @param boothSpeakerData The BoothSpeakerData to be shared
     * @param booth            The booth belonging to the booth speaker
     * @param eventName        The event name
     */
    public BoothSpeakerShareable(BoothSpeakerData boothSpeakerData, BoothData booth, String eventName) {
        this.boothSpeakerData = boothSpeakerData;
        this.booth = booth;
        this.eventName = eventName;
    }

    @Override
    public String getEmailBody() {
        // The company name is requested with false, the same argument the subject uses, so both
        // show the same name.
        String emailBody = "<body><center><p><b>"
                           + booth.getCompanyDisplayName(false)
                           + "</b><center>";

        if (TextChecks.isNotEmptyText((CharSequence) booth.getCompanyBoothNumber())) {
            // The booth number follows the centered company line directly, with no break tag in
            // between.
            emailBody = emailBody + "Booth " + booth.getCompanyBoothNumber();
        }

        // These five lines are always added. An empty position or organization still adds its
        // break, which leaves a blank line.
        emailBody = emailBody
                    + "<br/><br/>" + boothSpeakerData.getFullName()
                    + "<br/>" + boothSpeakerData.getPosition()
                    + "<br/>" + boothSpeakerData.getOrganization()
                    + "<br/>" + TextJoiner.joinWithComma(boothSpeakerData.getCity(), boothSpeakerData.getState())
                    + "<br/>";

        // Each contact line is added only when it is non-empty. For example, work phone 555 with
        // an empty cell phone adds only '<br/>Work Phone: 555'.
        if (!boothSpeakerData.getWorkPhone().isEmpty()) {
            emailBody = emailBody
                        + "<br/>Work Phone: " + boothSpeakerData.getWorkPhone();
        }

        if (!boothSpeakerData.getCellPhone().isEmpty()) {
            emailBody = emailBody
                        + "<br/>Cell Phone: " + boothSpeakerData.getCellPhone();
        }

        if (boothSpeakerData.getEmail() != null && !boothSpeakerData.getEmail().isEmpty()) {
            emailBody = emailBody
                        + "<br/>Email:" + boothSpeakerData.getEmail();
        }

        return emailBody + "</body>";
    }

    @Override
    public String getEmailSubject() {
        return eventName + " - " + booth.getCompanyDisplayName(false);
    }

}
