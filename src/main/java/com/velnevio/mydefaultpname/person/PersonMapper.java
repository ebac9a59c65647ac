/*
 * Builds Person profiles from four sources: team members, app users, poster speakers and booth
 * speakers. The instance methods consult the AccessControl given to the constructor and blank
 * email, cell phone and office phone when the matching contact-visibility flag is off.
 * fromBoothSpeaker is static and makes no such check. Each method copies only the fields its
 * source offers, leaving the rest of Person at its empty default.
 */
package com.velnevio.mydefaultpname.person;

import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.utils.TextChecks;

@SuppressWarnings("ConstantConditions")
public final class PersonMapper {

    private final AccessControl accessControl;

    public PersonMapper(AccessControl accessControl) {
        this.accessControl = accessControl;
    }

    public Person fromTeamMember(TeamMember teamMember, AccountDetails eventUserAccountDetails) {
        Person p = new Person();

        p.setFirstName(teamMember.getFirstName());
        p.setLastName(teamMember.getLastName());
        // The full middle name is stored as is in the middleInitial field.
        p.setMiddleInitial(teamMember.getMiddleName());
        p.setEmail(teamMember.getEmail());
        p.setPersonType(teamMember.getTeamMemberType());
        p.setWebsite1Url(teamMember.getWebsite());
        p.setBiography(teamMember.getBio());
        p.setTwitterUrl(teamMember.getTwitter());
        p.setFacebookUrl(teamMember.getFacebook());
        p.setLinkedInUrl(teamMember.getLinkedIn());
        p.setBlogUrl(teamMember.getBlog());
        p.setCellPhone(teamMember.getCellPhone());
        p.setOfficePhone(teamMember.getOfficePhone());
        p.setOrganization(teamMember.getOrganization());
        p.setPosition(teamMember.getPosition());

        p.setAccountId(teamMember.getAccountId());

        String predefinedTextMessage = "";
        // The prefix is built only when the viewing account has both names; it uses the whole
        // first name and only the first character of the last name, so "A" and "Bcd" give "Message
        // from A B:". Otherwise it stays empty.
        if (TextChecks.isNotEmptyText(eventUserAccountDetails.getAccountFirstName()) && TextChecks.isNotEmptyText(eventUserAccountDetails.getAccountLastName())) {
            predefinedTextMessage = String.format("Message from %s %s:", eventUserAccountDetails.getAccountFirstName(), eventUserAccountDetails.getAccountLastName().substring(0, 1));
        }

        p.setPrependedTextMessage(predefinedTextMessage);

        // Visibility is checked after all fields are copied, so clearing overwrites the values set
        // above.
        if (!accessControl.isTeamMemberContactInfoVisible()) {
            clearContactFields(p);
        }

        return p;
    }

    /**
     * Blanks email and both phones only; URLs, biography and other fields are kept.
     */
    private static void clearContactFields(Person p) {
        p.setEmail("");
        p.setCellPhone("");
        p.setOfficePhone("");
    }

    public Person fromAppUser(AppUser appUser, boolean userPresentationSpeaker, boolean stripEmail, boolean stripPhone) {
        Person p = new Person();

        p.setFirstName(appUser.getFirstName());
        p.setLastName(appUser.getLastName());

        // When stripEmail is true, email keeps its empty default.
        if (!stripEmail) {
            p.setEmail(appUser.getEmail());
        }

        p.setWebsite1Url(appUser.getWebsite());
        p.setBiography(appUser.getBio());
        p.setTwitterUrl(appUser.getTwitter());
        p.setFacebookUrl(appUser.getFacebook());
        p.setLinkedInUrl(appUser.getLinkedIn());
        p.setBlogUrl(appUser.getBlog());

        if (!stripPhone) {
            p.setCellPhone(appUser.getCellPhone());
        }

        // Office phone has no strip flag; only the speaker visibility check below can blank it.
        p.setOfficePhone(appUser.getOfficePhone());
        p.setOrganization(appUser.getOrganization());
        p.setPosition(appUser.getPosition());
        p.setAccountId(appUser.getAccountID());
        p.setUsername(appUser.getUsername());
        p.setCity(appUser.getCity());
        p.setState(appUser.getState());


        // Only presentation speakers are subject to the access check; because of short-circuiting,
        // accessControl is not consulted at all when userPresentationSpeaker is false.
        if (userPresentationSpeaker && !accessControl.isSpeakerContactInfoVisible()) {
            clearContactFields(p);
        }

        return p;
    }

    public Person fromPosterSpeaker(PosterSpeakerItem posterSpeakerItem) {
        Person p = new Person();

        p.setFirstName(posterSpeakerItem.getFirstName());
        p.setLastName(posterSpeakerItem.getLastName());
        p.setBiography(posterSpeakerItem.getBiography());
        // Poster speakers supply no email or office phone, so clearing below in effect only blanks
        // the cell phone.
        p.setCellPhone(posterSpeakerItem.getCellPhone());
        p.setOrganization(posterSpeakerItem.getOrganization());
        p.setPosition(posterSpeakerItem.getPosition());
        p.setUsername(posterSpeakerItem.getUsername());
        // No other method of this class sets harvesterId.
        p.setHarvesterId(posterSpeakerItem.getHarvesterPid());

        if (!accessControl.isPosterSpeakerContactInfoVisible()) {
            clearContactFields(p);
        }

        return p;
    }

    /**
     * Static and never consults AccessControl, so a booth speaker's email and phones are always
     * copied.
     */
    public static Person fromBoothSpeaker(BoothSpeakerData boothSpeakerData) {
        Person p = new Person();

        p.setFirstName(boothSpeakerData.getFirstName());
        p.setLastName(boothSpeakerData.getLastName());
        p.setBiography(boothSpeakerData.getBiography());
        p.setOfficePhone(boothSpeakerData.getWorkPhone());
        p.setCellPhone(boothSpeakerData.getCellPhone());
        p.setOrganization(boothSpeakerData.getOrganization());
        p.setPosition(boothSpeakerData.getPosition());
        p.setEmail(boothSpeakerData.getEmail());

        return p;
    }
}
