/*
 * Fetches an event's schedule as a ConferenceDownloader: isEnabled decides whether it runs,
 * getEventKey gives either a schedule zip name or a built URL, and getXmlHandler supplies a
 * ScheduleParser for the content. onDownloaded then rebuilds each presentation's comma-separated
 * author line from schedule and presenter rows and sets the ARS-speaker flag on presenters. Last,
 * it saves the zip name to user prefs, which isEnabled compares against so the same zip is not
 * fetched again.
 */
package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public final class ScheduleSyncTask extends ConferenceDownloader {
	
	/**
	 * The nine %s slots are filled in getEventKey in order, the last by a fixed version string.
	 */
	private String dockingScheduleUrl = "%s/app/schedules/dockingSchedule2018-01.asp?EventID=%s&ClientID=%s&UTO=%s&AccountID=%s&aal=%s&aucmp3=%s&Aucpdf=%s&version=%s&source=android";
	/**
	 * One buffer is reused for every presentation in onDownloaded and cleared before each, so
	 * names from one presentation never carry into the next.
	 */
	private StringBuilder authorsBuilder = new StringBuilder();
	
	public ScheduleSyncTask(ConferenceData conference) {
		super(conference);
	}
	
	@Override
	public boolean isEnabled() {
		
		// Example: config zip "a.zip" with saved pref "a.zip" returns false; with pref "b.zip", or
		// no config zip, the result depends only on whether the event has presentations.
		if (TextChecks.isNotEmptyText(conference.getConfigInfo().getScheduleZip()) &&
				UserPrefs.getString("scheduleZip").equals(getScheduleZip())) {
			return false;
		}
		
		return conference.getConfigInfo().hasPresentations();
	}

	@Override
	protected String getEventKey() {
		
		// A non-empty zip name is used as-is; otherwise the URL is built, with the server URL and
		// the event and client ids inserted directly and the account values passed through
		// encodeParam.
		if (TextChecks.isNotEmptyText(getScheduleZip())) {
			return getScheduleZip();
		} else {
			return String.format(dockingScheduleUrl,
					getServerUrl(),
					getAccountEventId(),
					getAccountClientId(),
					encodeParam(conference.getConfigInfo().getUto()),
					encodeParam(conference.getAccountDetails().getAccountID()),
	    			encodeParam(conference.getAccountDetails().getAccountAccessLevel()),
					encodeParam(conference.getAccountDetails().getAccountUCodesMp3()),
					encodeParam(conference.getAccountDetails().getAccountUCodesPDF()),
					"992ae560");
		}
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new ScheduleParser(EventScribeApplication.getInstance(), conference);
	}
	
	private String getScheduleZip() {
		return conference.getConfigInfo().getScheduleZip();
	}
	
	@Override
	protected void onDownloaded() {
		
		PresentationDao presentationDao = new PresentationDao(EventScribeApplication.getInstance(), conference);
		
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		
		List<PresentationData> presentations = presentationDao.find(options);
		Dao<ScheduleData, String> scheduleDao = DatabaseHelper.getInstance(EventScribeApplication.getInstance()).daoFor(ScheduleData.class);
		Presentation presentation = null;
		for(PresentationData p : presentations) {
			presentation = new Presentation(p, conference);
			presentation.initPresentationValues();
			
			// Selects the distinct full names of presenters scheduled on this presentation in this
			// event, ordered by presenter order as a number, then by last name.
			String query =
					"select distinct(PresenterFullName) from PresenterData, ScheduleData where scheduleData.SchedulePresentationID=? and scheduleData.SchedulePresenterID = presenterData.PresenterID and PresenterData.appEventID = ? order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName";
			
			List<String[]> authors;
			try {
				authors = scheduleDao.queryRaw(query, String.valueOf(presentation.getId()), String.valueOf(conference.getEventID())).getResults();
			} catch (SQLException e) {
				Crashlytics.logException(e);
				// On a failed query the list is empty, so the presentation is still saved, with an
				// empty author line.
				authors = new ArrayList<String[]>();
			}
			
			// Join the presenter names into a comma separated authors line
			authorsBuilder.setLength(0);
			// Example: rows "Ann Lee" and "Bo Park" give "Ann Lee, Bo Park"; a single row gives
			// just that name, with no comma.
			boolean firstEntry = true;
			for (String[] author : authors) {
				if(firstEntry) {
					authorsBuilder.append(author[0]);
					firstEntry = false;
				} else {
					authorsBuilder.append(", ").append(author[0]);
				}
			}			
			
			p.setAuthorsDisplay(authorsBuilder.toString());
			presentationDao.update(p);
		}
		
		// Set flag on presenters that are ARS speakers
		PresenterDao presenterDao = new PresenterDao(EventScribeApplication.getInstance(),  conference);
		// This pass uses findAll rather than the event filter used for the author lines above.
		List<PresentationData> presentationsForARSUpdate = new PresentationDao(EventScribeApplication.getInstance(), conference).findAll();
		List<String> presenterIds = new ArrayList<String>();
		for(PresentationData presentationData: presentationsForARSUpdate) {
			List<PresenterData> speakers = presenterDao.getPresenterSchedule(presentationData.getId(), conference.getAccountDetails().getAppClientID(), conference.getAccountDetails().getAppEventID()).getPresenterDataList();
			for(PresenterData speaker : speakers) {
				// presenterIds holds speakers already set true, and skipping them keeps a later
				// presentation without ARS from clearing the flag. Example: a speaker in P1 (ARS)
				// then P2 (no ARS) stays true; in P1 (no ARS) then P2 (ARS) they are written
				// false, then true.
				if (presenterIds.contains(speaker.getId())) {
					// speaker has already been determined to be an ARS speaker, skip to next speaker
					continue;
				} else {
					if(presentationData.getHasArs()) {
						speaker.setARSSpeaker(true);
						presenterIds.add(speaker.getId());
					} else {
						speaker.setARSSpeaker(false);
					}
					
					presenterDao.update(speaker);
				}
			}
		}
		
		// Store field for syncing on next sync
		if (TextChecks.isNotEmptyText(getScheduleZip())) {
			// Saved last, after all the updates above; isEnabled compares the config zip against
			// this value.
			UserPrefs.putString("scheduleZip", getScheduleZip());
		}
		
	}
	
}
