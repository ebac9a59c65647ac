/*
 * Downloads slide data for one presentation when the conference config has versioned slides.
 * buildSlidesUrl builds one URL, which serves as the event key. The same URL is also handed, as a
 * URL object, to the SlideDataParser that getXmlHandler returns.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.annotation.SuppressLint;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.helpers.DefaultHandler;

public final class SlideUrlLoader extends ConferenceDownloader {

	/**
	 * The presentation id used by this loader instance.
	 */
	private String presentationId="0";
	
	public SlideUrlLoader(ConferenceData conferenceData, String eventOfferingId) {
		super(conferenceData);
		// The event offering id given here is sent as the presentationid query parameter.
		this.presentationId = eventOfferingId;
	}
	
	@Override
	protected String getEventKey() {
		return buildSlidesUrl();
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		try {
			return new SlideDataParser(EventScribeApplication.getInstance(),conference,new URL(buildSlidesUrl()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		return null;
	}	

	@SuppressLint("DefaultLocale")
	private String buildSlidesUrl() {
		// The format has five placeholders, filled in order by the server URL, account event id,
		// client id, the fixed accountid "1" and the presentation id.
		return String.format("%s/app/slides/slides2019-02.asp?EventID=%s&clientID=%s&accountid=%s&presentationid=%s", 
				getServerUrl(), getAccountEventId(), getAccountClientId(), "1", presentationId,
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
	public boolean isEnabled() {
		return conference.getConfigInfo().hasVersionedSlides();
	}

	
}
