/*
 * Wraps one stored presenter row together with the conference it belongs to, so the row can be
 * shown in shared list screens, shared and bookmarked. Most getters pass straight through to
 * PresenterData. The Listable methods set how a presenter renders in a list: a letter header, a
 * title and an optional photo. Bookmark changes go through toggleBookmark, which reloads the row,
 * writes the new flag through PresenterDao, then builds a SyncData record from getSyncPostData and
 * hands it to Navigator.startSync. The conference supplies the account details for sync posts and
 * the config flag for photo visibility.
 */
package com.velnevio.mydefaultpname.presenters;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter enables presenter data to be used in different context besides 
 * from the presenter database directly.
 */
public class Presenter implements Listable, Serializable {

	private static final long serialVersionUID = -4423050749615576528L;

/**
 * Held by reference, not copied, so toggleBookmark, setBookmarked and bookmark change the same
 * object that any other holder of this PresenterData sees.
 */
protected PresenterData presenterData = null;
   protected ConferenceData conference = null;
   
   public Presenter(PresenterData presenterData, ConferenceData conference) {
      this.presenterData = presenterData;   
      this.conference = conference;
   }

   /**
    * Resolves the conference from its id through ConferenceData.forEvent instead of taking it
    * directly.
    */
   public Presenter(PresenterData presenterData, String confId) {
      this.presenterData = presenterData;   
      this.conference = ConferenceData.forEvent(confId);
   }

   /**
    * presenterData stays null here, so callers must use only members that do not read it, such as
    * getConference or getIconVisibility.
    */
   public Presenter(ConferenceData conference) {
      this.conference = conference;
   }

   public ConferenceData getConference() {
      return conference;
   }
   
   public PresenterData getPresenterData() {
      return presenterData;
   }

   public String getId() {
      return presenterData.getId();
   }

   // see getIconURL() below for image url
   public String getPresenterPhotoFileName() {
      return presenterData.getPhoto();
   }

   public String getPresenterFullName() {
      return presenterData.getFulln();
   }

   public String getPresenterPosition() {
      return presenterData.getPos();
   }

   public String getPresenterOrganization() {
      return presenterData.getOrg();
   }

   /**
    * Builds the location text from the raw city and state fields, not the getters, and leaves the
    * separator handling to TextJoiner.
    */
   public String getCityState() {
      return TextJoiner.joinWithComma(presenterData.city, presenterData.state);
   }

   public String getCountry() {
      return presenterData.getCountry();
   }

   public String getPresenterBiography() {
      return presenterData.getBio();
   }
   
   public String getPresenterCredentials() {
      return presenterData.getCred();
   }

   public String getSyncPostData() {
      List<String> postData = new ArrayList<String>();
      postData.add(conference.getAccountDetails().getAppEventID());
      postData.add(conference.getAccountDetails().getAccountID());
      postData.add(conference.getAccountDetails().getAccountKey());
      postData.add(getId());
      postData.add(System.currentTimeMillis()/1000 + "");
      postData.add(presenterData.getBookmarked());
      return TextUtils.join("@@@", postData);  
   }

   /**
    * The record is saved through SyncDataDao before Navigator.startSync is called, so the sync
    * step receives data that is already stored. The type "PresenterData" matches
    * PresenterShareable.getDataType.
    */
   public void createSyncable() {
      SyncDataDao syncDataDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
         SyncData data = new SyncData();
         data.setDataId(this.getId());
         data.setDataType("PresenterData");
         data.setPostData(getSyncPostData());
         syncDataDao.saveData(data);
         Navigator.startSync(EventScribeApplication.getInstance(), data);
   }

   @Override
   public String getHeader(int position) {
      // Only list position 2 gets a header: the first character of the last name, so "Smith" gives
      // "S". A null or empty last name, or any other position, returns null.
      if (position == 2) {
         String info = presenterData.getLn();
         if (info != null && info.length() > 0) {
            return info.substring(0,1);
         }
      } 
      return null;
   }

   @Override
   public String getSubhead(int position) {
      return null;
   }

   @Override
   public String getTitle(int position) {
      // The list title uses the second full-name column, while getPresenterFullName reads the
      // first.
      return presenterData.getFulln2();
   }

   @Override
   public boolean hasTimestamp() {
      return false;
   }
   
   @Override
   public String getTimestamp() {
      return null;
   }

   @Override
   public String getIconURL() {
      // The fixed photo base URL plus the stored file name. A null name is concatenated as the
      // text "null"; hasIcon tells whether a name exists.
      return "http://www.media-host.example/Uploads/speakers/photos/" + getPresenterPhotoFileName();
   }
   
   /**
    * If we don't have a name to find an icon we don't have one
    */
   @Override
   public boolean hasIcon() {
      return TextChecks.isNotEmptyText(getPresenterPhotoFileName());
   }
   
   @Override
   public boolean isClickable() {
      return true;
   }

   @Override
   public boolean isBookmarked() {
      return TextChecks.isYes(presenterData.getBookmarked());
   }
   
   /**
    * This sets the bookmarked value for use in the UI. It does NOT persist that change.
    * @param bookmarked "1" or "0" as a String
    */
   public void setBookmarked(String bookmarked) {
      this.presenterData.setBookmarked(bookmarked);
   }
   
   @Override
   public void toggleBookmark(boolean persist) {
      // refresh reloads the row from the database into the same object before the flag is set, so
      // update writes stored values plus only the new flag. persist true stores "1", false stores
      // "0", and a sync record is then queued either way.
      PresenterDao presenterDao = new PresenterDao(EventScribeApplication.getInstance(), conference);
      String bookmarked = persist ? "1" : "0";
      presenterDao.refresh(presenterData);
      presenterData.setBookmarked(bookmarked);
      presenterDao.update(presenterData);
      createSyncable();
   }
   
   /**
    * Presenters report themselves as neither deletable nor deleted, so delete changes nothing.
    */
   public boolean delete() {
      return false;
   }
   
   public boolean deletable() {
      return false;
   }
   
   @Override
   public boolean continuable() {
      return false;
   }

   @Override
   public boolean hasBookmark() {
      return true;
   }
   
   @Override
   public boolean hasSubhead(int position) {
      return false;
   }
   
   public boolean hasSecondSubhead() {
      return false;
   }
   
   public String getSecondSubhead() {
      return null;
   }
   
   @Override
   public boolean hasFilesize() {
      return false;
   }

   @Override
   public String getFilesize() {
      return null;
   }

   @Override
   public int getIconVisibility() {
      // When the conference shows speaker photos the icon is INVISIBLE and still takes its layout
      // space; otherwise GONE removes that space.
      if (conference.getConfigInfo().showSpeakerPhotos()) {
        return View.INVISIBLE;
      } else {
        return View.GONE;
      }
   }

   public String getAppEventID() {
      return presenterData.getAppEventID();
   }
   
   /**
    * Sets the flag to "1" in memory only, with no DAO write and no sync record, unlike
    * toggleBookmark.
    */
   public void bookmark() {
       presenterData.setBookmarked("1");
   }

   public String getTwitterHandle() {
      return presenterData.getTwithand();
   }

   public String getFacebookLink() {
      return presenterData.getFb();
   }

   public String getLinkedInLink() {
      return presenterData.getLin();
   }

   public String getSocialWebsite() {
      return presenterData.getWeb();
   }

   public String getSocialWebsite2() { return presenterData.getWeb2(); }

   public String getBlog() { return presenterData.getBlog(); }

   public String getTwitterLink() {
      return presenterData.getTwitter();
   }
   public String getInstagram() { return presenterData.getInst(); }
   public String getPinterest() { return presenterData.getPint(); }
   public String getYoutube() { return presenterData.getYoutube(); }
   public String getGooglePlus() { return presenterData.getGplus(); }

	public String getFirstName() { return presenterData.getFn(); }
	public String getLastName() { return presenterData.getLn(); }

   public boolean hasBeenAddedToContacts() {
      return TextChecks.isYes(presenterData.getAddedToContacts());
   }

   public String getOfficePhone() { 
      return null;
   }

   /**
    * Returns the cell number when conferenceID is in the given list, and the share number
    * otherwise.
    */
   public String getCellPhone(String conferenceID, List<String> conferenceWithCellNumbers) {
      if (conferenceWithCellNumbers.contains(conferenceID)) {
         return presenterData.getCellPhone();   
      } else {
         return presenterData.getCellSharePhone();
      }        
   }
   
   public boolean hasLinkedIn() {
      return TextChecks.isNotEmptyText(presenterData.getLin());
   }

   public void setAddedToContacts(String addedToContacts) {
      presenterData.setAddedToContacts(addedToContacts);
   }

   public boolean hasEmail() {
      return TextChecks.isNotEmptyText(presenterData.getEmail());
   }

   public String getEmail() { return presenterData.getEmail(); }
   public String getHarvestId() { return presenterData.getHid(); }
   public String getUsername() { return presenterData.getUsername(); }
   public boolean isVip() { return presenterData.isVip(); }

   public String getVipNotes() { return presenterData.getVipNotes(); }

   public String getNotes() { return presenterData.getNotes(); }

   /**
    * The primitive flag from PresenterData is boxed, so this never returns null.
    */
   public Boolean isArs() {
      return presenterData.isARSSpeaker();
   }
}
