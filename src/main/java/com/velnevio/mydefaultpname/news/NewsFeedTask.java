/*
 * Builds the request URL for an event's news feed and supplies the SAX handler that parses the
 * response. The request carries the newest stored uts for the event, or "0" when the event has no
 * stored news.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public final class NewsFeedTask extends ConferenceDownloader {

	public NewsFeedTask(final ConferenceData conference) {
		super(conference);
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	protected final String getEventKey() {
		String lmts = "0";
		NewsDao dao = new NewsDao(EventScribeApplication.getInstance());
		QueryOptions op = new QueryOptions();
		op.setOption("appEventID", conference.getEventID());
		// Sorting on uts descending with a limit of one returns the single row that has the
		// highest uts.
		op.setKey("uts desc");
		op.setLimit(1);		
		List<NewsData> news = dao.find(op);
		if (news.size() > 0) {
			lmts = news.get(0).getUts();
		}
		
		// The placeholders are filled in order: server URL, account event id, account client id,
		// account id, then the uts value found above.
		return String.format("%s/app/news/news2017-01.asp?eventID=%s&clientID=%s&AccountID=%s&UTS=%s&source=android", getServerUrl(), getAccountEventId(), getAccountClientId(),
				conference.getAccountDetails().getAccountID(), lmts);
	}

	@Override
	protected final DefaultHandler getXmlHandler() {
		return new NewsXmlParser(EventScribeApplication.getInstance(), conference);
	}

}
