package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the team member download: one teamMemberData element per team member, whose child
 * elements are the TeamMember values, each named like its field and Base64 encoded. The team
 * members are saved together when the document ends, so a broken download saves nothing.
 */
public final class TeamMemberXmlHandler extends CachedXmlHandler {

	private static final String TAG_TEAM_MEMBER = "teamMemberData";

	private boolean inTeamMember = false;
	private TeamMember member = null;
	private List<TeamMember> members = null;

	public TeamMemberXmlHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A new list for each document, so a reused handler does not save the previous document's
		// members again.
		members = new ArrayList<TeamMember>();
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts)
		throws SAXException {
		if (localName.equals(TAG_TEAM_MEMBER)) {
			inTeamMember = true;
			member = new TeamMember();
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		// Text is read and cleared at every end tag, so one element's text never carries into the
		// next value.
		String value = text.toString();
		text.setLength(0);
		if (localName.equals(TAG_TEAM_MEMBER)) {
			// Cleared first, so elements after this member and outside any teamMemberData are not
			// set on it.
			inTeamMember = false;
			// Ids the row leaves out are taken from the event it was downloaded for.
			if (TextChecks.isBlank(member.getAppEventID())) {
				member.setAppEventID(settings.getEventID());
			}
			if (TextChecks.isBlank(member.getAppClientID())) {
				member.setAppClientID(settings.getClientID());
			}
			members.add(member);
		} else if (inTeamMember) {
			// Each value is decoded and handed to the setter named after its element.
			invokeSetter(member, localName, value);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Runs after super.endDocument; a download with no team members still calls
		// createOrUpdateAll, with an empty list.
		new TeamMemberDao(context).createOrUpdateAll(members);
	}
}
