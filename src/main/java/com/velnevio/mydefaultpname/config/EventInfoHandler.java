package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the event config (EventInfoRequest): one configInfo element whose child elements are the
 * ConfigInfo values, each named like its field and Base64 encoded. The config replaces the stored
 * one of the event when the configInfo element closes, so a broken download saves nothing. Its page
 * elements (label, type, info) are the event information pages (PageData), which replace the
 * stored ones with it.
 */
public final class EventInfoHandler extends CachedXmlHandler {

	/**
	 * The page check below only runs inside configInfo, so a page element outside it is never
	 * collected.
	 */
	private static final String TAG_CONFIG_INFO = "configInfo";
	private static final String TAG_PAGE = "page";

	private boolean inConfigInfo = false;
	private ConfigInfo config = null;
	private PageData page = null;
	private final List<PageData> pages = new ArrayList<PageData>();

	public EventInfoHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts)
		throws SAXException {
		if (localName.equals(TAG_CONFIG_INFO)) {
			inConfigInfo = true;
			config = new ConfigInfo();
		} else if (inConfigInfo && localName.equals(TAG_PAGE)) {
			page = new PageData();
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		// The text is read and cleared on every close, so the next element starts from empty text.
		String value = text.toString();
		text.setLength(0);
		if (localName.equals(TAG_CONFIG_INFO)) {
			inConfigInfo = false;
			save();
		} else if (page != null) {
			if (localName.equals(TAG_PAGE)) {
				pages.add(page);
				page = null;
			} else {
				invokeSetter(page, localName, value);
			}
		} else if (inConfigInfo) {
			// Each value is decoded and handed to the setter named after its element.
			invokeSetter(config, localName, value);
		}
	}

	/**
	 * Ids the config leaves out are taken from the event it was requested for.
	 */
	private void save() {
		// The ids are filled before the delete below, which matches on appEventID.
		if (TextChecks.isBlank(config.getAppEventID())) {
			config.setAppEventID(settings.getEventID());
		}
		if (TextChecks.isBlank(config.getAppClientID())) {
			config.setAppClientID(settings.getClientID());
		}
		try {
			Dao<ConfigInfo, Integer> dao = cache.daoFor(ConfigInfo.class);
			DeleteBuilder<ConfigInfo, Integer> oldConfigs = dao.deleteBuilder();
			// Only the stored config of this event is replaced; configs of other events stay.
			oldConfigs.where().eq("appEventID", new SelectArg(config.getAppEventID()));
			oldConfigs.delete();
			dao.create(config);
			Dao<PageData, Integer> pageDao = cache.daoFor(PageData.class);
			DeleteBuilder<PageData, Integer> oldPages = pageDao.deleteBuilder();
			oldPages.where().eq("appEventID", new SelectArg(config.getAppEventID()));
			oldPages.delete();
			// Pages take the config's ids, so the next save of the same event deletes them with
			// it.
			for (PageData p : pages) {
				p.setAppEventID(config.getAppEventID());
				p.setAppClientID(config.getAppClientID());
				pageDao.create(p);
			}
		} catch (SQLException e) {
			// A failure is only logged and never reaches the parser.
			Crashlytics.logException(e);
		}
	}
}
