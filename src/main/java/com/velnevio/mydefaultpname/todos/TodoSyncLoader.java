package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class TodoSyncLoader extends ConferenceDownloader {

	public TodoSyncLoader(ConferenceData conferenceData) {
		super(conferenceData);
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new TodoXmlHandler(EventScribeApplication.getInstance(),conference);
	}
	@Override
	public boolean isEnabled(){
		// Boost depends on both the account role and the event's boost settings.
		return new AccessControl(conference.getAccountDetails().getRole(), conference.getConfigInfo().getEventJson().getBoostSettings()).isEnabled();
	}

	@Override
	protected String getEventKey() {
		// The feed URL is the server root plus a fixed path, with the event id as its query value.
		return String.format("%s/app/logistics/meetingPlanners/ToDo/ToDoDocking2016-01.asp?EventID=%s", conference.getAppInfo().getServerUrl(), conference.getEventID());
	}

}
