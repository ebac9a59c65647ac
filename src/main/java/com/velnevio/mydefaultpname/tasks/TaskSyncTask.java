/*
 * Download job for an event's task list. It is enabled only when the conference config reports
 * tasks. It builds the request URL from the server, event, client, account and access-level
 * values, and hands the response to a TaskXmlHandler for parsing and storage.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads all the tasks for an event
 */
public final class TaskSyncTask extends ConferenceDownloader {
	
	public TaskSyncTask(ConferenceData conference) {
		super(conference);
	}
	
	@Override
	public boolean isEnabled() {
		return conference.getConfigInfo().hasTasks();
	}
	
	@Override
	protected String getEventKey() {
		// The full request URL, query string included, is what this method returns as the event
		// key.
		return new StringBuilder(getServerUrl())
				.append("/app/Tasks/tasks2014-01.asp?EventID=")
				.append(getAccountEventId())
				.append("&ClientID=")
				.append(getAccountClientId())
				.append("&AccountID=")
				.append(conference.getAccountDetails().getAccountID())
				.append("&aal=")
				.append(conference.getAccountDetails().getAccountAccessLevel())
				.append("&source=android")
				.toString();
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		return new TaskXmlHandler(
				EventScribeApplication.getInstance(), conference);
	}
}
