package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.xml.downloaders.XmlDownloaderRegistry;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.helpers.DefaultHandler;

public abstract class ConferenceDownloader implements NetworkCallback {

    protected ConferenceData conference = null;

    public ConferenceDownloader(ConferenceData conference) {
        this.conference = conference;
    }

    protected final String getAccountEventId() {
        // Fails with a NullPointerException when the account lookup returned null.
        return conference.getAccountDetails().getAccountEventID();
    }

    protected final String getAccountClientId() {
        return conference.getAccountDetails().getAccountClientID();
    }    
    
    // falls back to the base url, and reports it, when no app info is loaded
    protected final String getServerUrl() {
    	if (this.conference == null || this.conference.getAppInfo() == null) {
    		try {
    			throw new ReportingException("Conference Downloader Impl using base url instead of serverUrl");
    		} catch (ReportingException e) {
    			Crashlytics.logException(e);
    			return "https://www.conference-host.example";
    		}
    	} else {
    		return this.conference.getAppInfo().getServerUrl();
    	}
    }
    
	@Override
	public final boolean download() {
		String eventKey = getEventKey();
		XmlDownloaderRegistry r = XmlDownloaderRegistry.getInstance();
		boolean downloaded = r.getDownloader(eventKey).download(eventKey,
				getXmlHandler());
		if (downloaded) {
			onDownloaded();
		}
		return downloaded;
	}
	
	protected void onDownloaded() {
	}    
	
	/**
	 * Makes a change (a download flag) to the stored account of the event's download and saves it;
	 * the row is read first so the change lands on its latest values. The app's cached copy of the
	 * loaded event's account, which the screens read, is read again after it.
	 */
	public static void updateAccount(ConferenceData conference, Runnable change) {
		AccountDetailsDao dao = new AccountDetailsDao(EventScribeApplication.getInstance());
		dao.refresh(conference.getAccountDetails());
		change.run();
		dao.update(conference.getAccountDetails());
		dao.refresh(EventScribeApplication.getAccountDetails());
	}
	
	/**
	 * Empty or null input is returned as given. The catch is empty because UTF-8 support is
	 * required on every Java platform.
	 */
	protected static String encodeParam(String param) {
		if (TextChecks.isNotEmptyText(param)) {
	        try {
	        	return URLEncoder.encode(param, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
        }
        return param;
	}
    
    protected abstract String getEventKey();
    protected abstract DefaultHandler getXmlHandler();
}
