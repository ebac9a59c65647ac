/*
 * Wraps one PosterData row as a presenter entry for lists and detail screens, and most getters
 * pass straight through to the row. As a Listable it answers titles, section headers, icon and
 * bookmark state by section number. Toggling a bookmark updates the stored rows, records a
 * SyncData entry whose post data joins six fields with @@@, and starts a sync so the change can
 * reach the server.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.util.ArrayList;
import java.util.List;

public final class PosterSpeakerItem implements Listable {
	protected PosterData poster = null;

	protected ConferenceData event = null; 
	
	public PosterSpeakerItem(PosterData poster, ConferenceData conference) {
		this.poster = poster;
		this.event = conference;
	}
	
	public final PosterData getPoster() {
		return poster;
	}

	public final String getPresenterId() {
		return poster.getHarvPresenterID();
	}

	public final String getLastName() {
		return poster.getPosterPresenterLastname();
	}

	public final String getFirstName() {
		return poster.getPosterPresenterFirstName();
	}

	public final String getPhotoFileName() {
		return poster.getPresenterPhotoFileName();
	}
	
	public final String getPhotoUrl() {
		// A configured photo base URL takes priority, otherwise a fixed default host is used.
		// Either way the file name is appended even when it is empty, so callers should check
		// hasPhoto first. For example, base photos and file a.jpg give photos/a.jpg.
		if (TextChecks.isNotEmptyText(poster.getPhotoUrl())) {
			return poster.getPhotoUrl() + "/" + poster.getPresenterPhotoFileName();
		}
		return "http://www.speaker-photos.example/Uploads/presenters/photos/" + poster.getPresenterPhotoFileName();
	}

	public final boolean hasPhoto() {
		return TextChecks.isNotEmptyText(poster.getPresenterPhotoFileName());
	}

	public final String getFullName() {
		return poster.getPresenterFullName();
	}

	public final String getPosition() {
		return poster.getPresenterPosition();
	}

	public final String getOrganization() {
		return poster.getPresenterOrganization();
	}

	public final String getLocation() {
		return TextJoiner.joinWithComma(poster.getPosterPresenterCity(), poster.getPosterPresenterState());
	}
	
	public final String getCountry() {
		return poster.getCountry();
	}

	public final String getBiography() {
		return poster.getPresenterBiography();
	}

	public final String getName() {
		return poster.getPosterPresenterName();
	}

	public final String getBookmarked() {
		return poster.getSpeakerBookmarked();
	}

	@Override
	public final boolean hasBookmark() {
		return true;
	}

	@Override
	public final String getTitle(int section) {
		// Only section 101 has a title, in the form last name, comma, first name, so X and Y give
		// "X, Y". A null part is concatenated as the text null. Other sections return null.
		switch (section) {
		case 101:
			return poster.getPosterPresenterLastname() 
					+ ", " 
					+ poster.getPosterPresenterFirstName();
		default:
			return null;
		}
	}

	@Override
	public final boolean hasSubhead(int section) {
		return false;
	}

	@Override
	public final String getSubhead(int section) {
		return null;
	}

	@Override
	public final boolean hasFilesize() {
		return false;
	}

	@Override
	public final String getFilesize() {
		return null;
	}
	
	@Override
	public final String getHeader(int section) {
		// Only section 4 has a header: the first character of the last name, unchanged in case, so
		// a last name starting with m gives "m". A null or empty last name gives null.
		switch (section) {
		case 4:
			if (poster.getPosterPresenterLastname() != null 
					&& poster.getPosterPresenterLastname().length() > 0) {
				return poster.getPosterPresenterLastname().substring(0, 1);
			}
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	public final boolean hasTimestamp() {
		return false;
	}

	@Override
	public final String getTimestamp() {
		return null;
	}

	@Override
	public final boolean continuable() {
		return false;
	}

	@Override
	public final boolean hasIcon() {
		return true;
	}

	@Override
	public final int getIconVisibility() {
		// Decided by the global app config, not by whether this presenter has a photo.
		if (EventScribeApplication.getConfigInfo().showPosterPresenters()) {
			return View.VISIBLE;
		} else {
			return View.GONE;
		}
	}

	@Override
	public final String getIconURL() {
		return getPhotoUrl();
	}

	@Override
	public final boolean isClickable() {
		return true;
	}

	@Override
	public final boolean isBookmarked() {
		// Reads the stored string through TextChecks.isYes. toggleBookmark writes "1" or "0".
		return TextChecks.isYes(poster.getSpeakerBookmarked());
	}

	@Override
	public final void toggleBookmark(boolean bookmarked) {
		PosterSpeakerDao dao = new PosterSpeakerDao(EventScribeApplication.getInstance(), event);
		// The flag is set on the in-memory row first, because updateBookmark reads it from this
		// item and copies it to every row with the presenter ID.
		poster.setSpeakerBookmarked(bookmarked ? "1" : "0");
		dao.updateBookmark(this);

		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), event);
		SyncData sync = new SyncData();
		sync.setDataId(poster.getHarvPresenterID());
		sync.setDataType("PosterSpeakerData");
		// Post data order: app event ID, account ID, account key, presenter ID, Unix time in
		// seconds, bookmark flag. For example, toggling on at 1700000000123 ms sends 1700000000
		// and then 1.
		List<String> params = new ArrayList<String>();
		params.add(event.getAccountDetails().getAppEventID());
		params.add(event.getAccountDetails().getAccountID());
		params.add(event.getAccountDetails().getAccountKey());
		params.add(poster.getHarvPresenterID());
		// Integer division drops the milliseconds before the value is turned into a string.
		params.add("" + System.currentTimeMillis() / 1000L);
		params.add(poster.getSpeakerBookmarked());
		sync.setPostData(TextUtils.join("@@@", params));
		// The entry is saved first and then passed to the sync start, so the queued record exists
		// when the sync runs.
		syncDao.saveData(sync);

		Navigator.startSync(EventScribeApplication.getInstance(), sync);
	}

	public final boolean isInContacts() {
		return TextChecks.isYes(poster.getAddedToContacts());
	}

	public final void setAddedToContacts(String added) {
		poster.setAddedToContacts(added);
	}

	public final String getCellPhone() {
		return poster.getCellPhone();
	}

	public final String getUsername() {
		return poster.getUsername();
	}

	public final String getHarvesterPid() {
		return poster.getPosterHarvesterPID();
	}
}
