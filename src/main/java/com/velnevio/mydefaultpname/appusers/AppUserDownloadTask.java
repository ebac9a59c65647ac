package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the App User xml and puts the data in the DB
 *
 */
public final class AppUserDownloadTask extends ConferenceDownloader {

	/** Template to use when downloading the XML **/
	private String urlTemplate = "%s/app/appusers/appusers2016-01.asp?EventID=%s&AccountID=%s&aal=%s&source=android"; 
	
	/** 
	 * Returns a new instance of this downloader
	 */
	public AppUserDownloadTask(ConferenceData session) {
		super(session);
	}

	/**
	 * Skips the download when a zip location is configured and equals the one stored after the
	 * last successful download for this event; otherwise downloads only if the config says the
	 * event has app users.
	 */
	@Override
	public boolean isEnabled() {
		
			if (TextChecks.isNotEmptyText(getAppUserZip2()) && 
					UserPrefs.getString("appUserZip"+conference.getAccountDetails().getAppEventID()).equals(getAppUserZip2())) {
				return false;
			} else
				
		return conference.getConfigInfo().hasAppUsers();
	}
	
	/** 
	 * Returns the URL to download the App User data from
	 */
	@Override
	protected String getEventKey() {
		// A configured zip location replaces the built URL entirely, and the template is used only
		// when none is set.
		if(TextChecks.isNotEmptyText(getAppUserZip2())){
			return getAppUserZip2();
		} else {
		    return String.format(urlTemplate, 
					getServerUrl(), 
					conference.getAccountDetails().getAccountEventID(), 
					conference.getAccountDetails().getAccountID(), 
					conference.getAccountDetails().getAccountAccessLevel());
		}
	}

	/** 
	 * Returns a new handler for the App User XML
	 */
	@Override
	protected DefaultHandler getXmlHandler() {
		return new AppUserSaxHandler(EventScribeApplication.getInstance(), conference);
	}
	
	private String getAppUserZip2() {
		return conference.getConfigInfo().getAppUserZip();
	}
	
	/**
	 * Stores the zip location under a per-event key so needsUpdate can detect an unchanged file
	 * next time.
	 */
	@Override
	protected void onDownloaded(){
		if(TextChecks.isNotEmptyText(getAppUserZip2())){
			UserPrefs.putString("appUserZip"+conference.getAccountDetails().getAppEventID(), getAppUserZip2());
		}
		
	}
	
}
