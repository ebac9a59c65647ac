/*
 * Network callback that downloads an update for one account, event and client, then parses it into
 * the conference's current AccountDetails through AccountDetailsUpdateParser. isEnabled checks
 * that config info exists, and download relies on that check because it reads the server URL and
 * update path from it.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.xml.downloaders.XmlDownloaderRegistry;

public final class AccountUpdateRequest implements NetworkCallback {
	private ConferenceData conferenceData;
	private final String accountId;
	private final String eventId;
	private final String clientId;
	
	public AccountUpdateRequest(ConferenceData conferenceData, String accountId, String eventId, String clientId) {
		super();
		this.conferenceData = conferenceData;
		this.accountId = accountId;
		this.eventId = eventId;
		this.clientId = clientId;
	}
	
	@Override
	public final boolean isEnabled() {
		return conferenceData.getConfigInfo() != null;
	}

	@Override
	public final boolean download() {
		// The server URL and update path are joined with no separator added, and the IDs are
		// inserted as given, so server "S", path "P" and account 7 give
		// "SP?accountID=7&eventID=...".
		String url = String.format("%s%s?accountID=%s&eventID=%s&clientID=%s", conferenceData.getConfigInfo().getServerUrl(), conferenceData.getConfigInfo().getAccountUpdateUrl(), accountId, eventId, clientId);
		// The downloader is chosen by URL, and its result is returned as this call's result.
		return XmlDownloaderRegistry.getInstance().getDownloader(url).download(url, new AccountDetailsUpdateParser(EventScribeApplication.getInstance(), conferenceData, conferenceData.getAccountDetails()));
	}

}
