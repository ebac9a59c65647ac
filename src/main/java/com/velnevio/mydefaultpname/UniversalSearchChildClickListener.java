/*
 * Handles child clicks in the universal search list. It looks up the clicked group's section type
 * and the matching result, then opens the screen for that kind of result. Each result is cast to
 * the class its section type implies, and the navigation helper opens the details either by id or
 * with the whole object.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.util.HashMap;

final class UniversalSearchChildClickListener implements ExpandableListView.OnChildClickListener
{
	final UniversalSearchActivity activity;
	
	UniversalSearchChildClickListener(UniversalSearchActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		// The section and its result list are both found by group position; results are keyed by
		// the section object itself.
		int sectionType = activity.sections.get(groupPosition).getType();
		Object data = activity.resultsBySection.get(activity.sections.get(groupPosition)).get(childPosition);
		
		switch (sectionType)
		{
			case 1:
				Navigator.openPresentation(activity, ((PresentationData) data).getId());
				break;
			case 2:
				Navigator.openPresenterDetails(activity, ((PresenterData) data).getId());
				break;
			case 3:
				Navigator.openPosterDisplay(activity, (PosterData) data);
				break;
			case 4:
				Navigator.openPosterSpeakerDetails(activity, ((PosterSpeakerItem) data).getPresenterId());
				break;
			case 5:
				// Booth results have no navigation helper, so the booth id travels as the boothId
				// extra on an exhibitor hub intent.
				Bundle extras = new Bundle();
				extras.putString("boothId", ((BoothData) data).getBoothID());
				activity.startActivity(ActivityIntents.createIntent(activity, ActivityType.EXHIBITOR_HUB, extras));
				break;
			case 6:
				Navigator.openAppUserDetails(activity, (AppUser) data);
				break;
			case 7:
				Navigator.openAttendeeDetails(activity, (AttendeeData) data);
				break;
			case 8:
				Navigator.openWhoDetails(activity, ((WhoData) data).getWhoID());
				break;
			case 9:
				Navigator.openDocumentDetails(activity, ((DocumentData) data).getId());
				break;
			case 10:
				Navigator.openTeamMemberDetails(activity, ((TeamMember) data).getTeamMemberId());
				break;
			case 12:
				// Session results open a filtered presentation search built from the session id,
				// date and title, passing 9 as the search kind.
				HashMap<String, String> filters = new HashMap<>();
				PresentationData session = (PresentationData) data;
				filters.put("sessionId", session.getSessionID());
				filters.put("date", session.getDate());
				filters.put("sessionName", session.getTitle());
				Navigator.searchPresentations(activity, 9, filters);
				
				break;
		}
		// Section types not listed, such as 11, do nothing, and false is returned in every case.
		return false;
	}
	
}
