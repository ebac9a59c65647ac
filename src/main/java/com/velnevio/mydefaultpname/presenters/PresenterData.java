/*
 * Maps one presenter row to database columns through ORMLite @DatabaseField annotations, with
 * plain getters and setters for each value. Names, photo, location and social links form the
 * stored presenter profile. bookmarked and addedToContacts hold the user's own state, default to
 * "0" in the table, and copyLocalData carries them from one instance to another. Flags such as vip
 * are stored as strings and read by comparing with "1". Fields without the annotation (role,
 * hasSlides, handoutVersion, schedulePdf) are not columns and exist only on the object.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Map;

public class PresenterData implements Serializable  {

   private static final long serialVersionUID = -1869785642895524928L;

   /**
    * Primary key column. Presenter.getId and the sync post data both read it, and
    * PresenterDao.refresh relies on it to find the row.
    */
   @DatabaseField(columnName = "presenterID", id = true)
   public String id = null;   

   @DatabaseField(columnName = "presenterChangeToken")
   public String changeToken = null;   
   
   @DatabaseField(columnName = "presenterPrefix")
   public String pre = null;

   @DatabaseField(columnName = "presenterFirstName")
   public String fn = null;

   @DatabaseField(columnName = "presenterMiddleInitial")
   public String mi = null;
   
   @DatabaseField(columnName = "presenterLastName")
   public String ln = null;

   @DatabaseField(columnName = "presenterSuffix")
   public String suff = null;

   @DatabaseField(columnName = "presenterCredentials")
   public String cred = null;

   @DatabaseField(columnName = "presenterPosition")
   public String pos = null;
   
   @DatabaseField(columnName = "presenterOrganization")
   public String org = null;

   @DatabaseField(columnName = "presenterBiography")
   public String bio = null;

   /**
    * fulln feeds Presenter.getPresenterFullName and the share email subject; fulln2 below is the
    * list title.
    */
   @DatabaseField(columnName = "presenterFullName")
   public String fulln = null;

   @DatabaseField(columnName = "presenterFullName2")
   public String fulln2 = null;

   /**
    * Holds only a file name; Presenter and PresenterShareable each prepend the same photo base URL
    * to it.
    */
   @DatabaseField(columnName = "presenterPhotoFileName")
   public String photo = null;
   
   @DatabaseField(columnName = "presenterSyncStamp")
   public String syncStamp = null;
   
   /**
    * city and state are read directly as fields by Presenter.getCityState and joined into one
    * text.
    */
   @DatabaseField(columnName = "city")
   public String city = null;

   @DatabaseField(columnName = "state")
   public String state = null;

   @DatabaseField(columnName = "country")
   public String country = null;

   /**
    * "1" means bookmarked and "0" not. The column default applies in the table, while a new object
    * still starts at null until loaded or set.
    */
   @DatabaseField(columnName = "bookmarked", defaultValue="0")
   public String bookmarked = null;
   
   @DatabaseField(columnName = "socialEmail")
   public String email = null;

   @DatabaseField(columnName = "twitter")
   public String twitter = null;
   
   /**
    * twitter and twithand are separate columns, exposed by Presenter as getTwitterLink and
    * getTwitterHandle.
    */
   @DatabaseField(columnName = "twitterHandler")
   public String twithand = null;

   @DatabaseField(columnName = "facebook")
   public String fb = null;
   
   @DatabaseField(columnName = "linkedIn")
   public String lin = null;

   @DatabaseField(columnName = "instagram")
   public String inst = null;

   @DatabaseField(columnName = "pinterest")
   public String pint = null;

   @DatabaseField(columnName = "youtube")
   public String youtube = null;

   @DatabaseField(columnName = "googlePlus")
   public String gplus = null;

   @DatabaseField(columnName = "web")
   public String web = null;

   @DatabaseField(columnName = "web2")
   public String web2 = null;

    @DatabaseField(columnName = "blog")
    public String blog = null;

    @DatabaseField(columnName = "harvesterId")
   public String hid = null;

   /**
    * appEventID and appClientID are declared non-null columns, so both must be set before the row
    * is written.
    */
   @DatabaseField(canBeNull=false, columnName = "appEventID")
   private String appEventID = null; 
   @DatabaseField(canBeNull=false, columnName = "appClientID")
   private String appClientID = null;

   /**
    * Copies only bookmarked and addedToContacts from the given instance and leaves every other
    * field of this object unchanged.
    */
   public void copyLocalData(PresenterData presenterData) {
     this.bookmarked = presenterData.getBookmarked();
      this.addedToContacts = presenterData.getAddedToContacts();
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getAppEventID() {
      return appEventID;
   }

   public void setAppEventID(String appEventID) {
      this.appEventID = appEventID;
   }

   public String getAppClientID() {
      return appClientID;
   }

   public void setAppClientID(String appClientID) {
      this.appClientID = appClientID;
   }

	public String getChangeToken() {
	
		return changeToken;
	}

	public void setChangeToken(String changeToken) {
	
		this.changeToken = changeToken;
	}

	public String getPre() {
	
		return pre;
	}

	public void setPre(String pre) {
	
		this.pre = pre;
	}

	public String getFn() {
	
		return fn;
	}

	public void setFn(String fn) {
	
		this.fn = fn;
	}

	public String getMi() {
	
		return mi;
	}

	public void setMi(String mi) {
	
		this.mi = mi;
	}

	/**
	 * Presenter.getHeader takes the first character of this value as the list section letter.
	 */
	public String getLn() {
	
		return ln;
	}

	public void setLn(String ln) {
	
		this.ln = ln;
	}

	public String getSuff() {
	
		return suff;
	}

	public void setSuff(String suff) {
	
		this.suff = suff;
	}

	public String getCred() {
	
		return cred;
	}

	public void setCred(String cred) {
	
		this.cred = cred;
	}

	public String getPos() {
	
		return pos;
	}

	public void setPos(String pos) {
	
		this.pos = pos;
	}

	public String getOrg() {
	
		return org;
	}

	public void setOrg(String org) {
	
		this.org = org;
	}

	public String getBio() {
	
		return bio;
	}

	public void setBio(String bio) {
	
		this.bio = bio;
	}

	public String getFulln() {
	
		return fulln;
	}

	public void setFulln(String fulln) {
	
		this.fulln = fulln;
	}

	public String getFulln2() {
	
		return fulln2;
	}

	public void setFulln2(String fulln2) {
	
		this.fulln2 = fulln2;
	}

	public String getPhoto() {
	
		return photo;
	}

	public void setPhoto(String photo) {
	
		this.photo = photo;
	}

	public String getSyncStamp() {
	
		return syncStamp;
	}

	public void setSyncStamp(String syncStamp) {
	
		this.syncStamp = syncStamp;
	}

	public String getCity() {
	
		return city;
	}

	public void setCity(String city) {
	
		this.city = city;
	}

	public String getState() {
	
		return state;
	}

	public void setState(String state) {
	
		this.state = state;
	}

	public String getCountry() {
	
		return country;
	}

	public void setCountry(String country) {
	
		this.country = country;
	}

	/**
	 * Read by Presenter, PresenterBookmarkable and PresenterIconBinder through TextChecks.isYes to
	 * decide the bookmark state.
	 */
	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getEmail() {
	
		return email;
	}

	public void setEmail(String email) {
	
		this.email = email;
	}

	public String getTwitter() {
	
		return twitter;
	}

	public void setTwitter(String twitter) {
	
		this.twitter = twitter;
	}

	public String getTwithand() {
	
		return twithand;
	}

	public void setTwithand(String twithand) {
	
		this.twithand = twithand;
	}

	public String getFb() {
	
		return fb;
	}

	public void setFb(String fb) {
	
		this.fb = fb;
	}

	public String getLin() {
	
		return lin;
	}

	public void setLin(String lin) {
	
		this.lin = lin;
	}

	public String getInst() {

		return inst;
	}

	public void setInst(String inst) {

		this.inst = inst;
	}

	public String getPint() {

		return pint;
	}

	public void setPint(String pint) {

		this.pint = pint;
	}

	public String getYoutube() {

		return youtube;
	}

	public void setYoutube(String youtube) {

		this.youtube = youtube;
	}

	public String getGplus() {

		return gplus;
	}

	public void setGplus(String gplus) {

		this.gplus = gplus;
	}

	public String getWeb() {

		return web;
	}

	public void setWeb(String web) {

		this.web = web;
	}

	public String getWeb2() { return web2; }

	public void setWeb2(String web2) { this.web2 = web2; }

	public String getBlog() { return blog; }

	public void setBlog(String blog) { this.blog = blog; }

	/**
	 * Also a "1"/"0" string; Presenter.hasBeenAddedToContacts reads it through TextChecks.isYes.
	 */
	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	/**
	 * Declared below its accessors but still a mapped column with default "0"; field order does
	 * not affect the mapping.
	 */
	@DatabaseField(columnName = "addedToContacts", defaultValue="0")
	private String addedToContacts = null;
	
	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

   private String role;
   public String getRole() { return role; }
   public void setRole(String role) { this.role = role; }

   /**
    * cellPhone and cellSharePhone are separate columns; Presenter.getCellPhone picks one based on
    * the conference.
    */
   @DatabaseField(columnName = "cellPhone")
   private String cellPhone = null;
   public String getCellPhone() { return cellPhone; }
   public void setCellPhone(String cellPhone) {
      this.cellPhone = cellPhone;   
   }

   @DatabaseField(columnName = "username")
   private String username = null;
   public String getUsername() { return username; }
   public void setUsername(String username) { this.username = username; }

   @DatabaseField(columnName = "cellSharePhone")
   private String cellSharePhone = null;
   public String getCellSharePhone() { return cellSharePhone; }
   public void setCellSharePhone(String cellSharePhone) {
      this.cellSharePhone = cellSharePhone;   
   }

   /**
    * Stored as a string rather than a boolean; isVip below turns it into a flag.
    */
   @DatabaseField(columnName = "isVip")
   private String vip = null;
   public String getVip() { return vip; }
   public void setVip(String vip) {
      this.vip = vip;   
   }
   /**
    * Only the exact string "1" counts as VIP, so null, "0" or "true" all give false.
    */
   public boolean isVip() {
      return "1".equals(getVip());
   }

   @DatabaseField(columnName = "vipNotes")
   private String vipNotes = null;

   public String getVipNotes() {
      return vipNotes;
   }

   public void setVipNotes(String vipNotes) {
      this.vipNotes = vipNotes;
   }

   @DatabaseField(columnName = "notes")
   private String notes = null;

   public String getNotes() {
      return notes;
   }

   public void setNotes(String notes) {
      this.notes = notes;
   }

   /**
    * A boolean column starting at false when the object is created.
    */
   @DatabaseField(columnName = "isARSSpeaker")
   private boolean isARSSpeaker = false;

   /**
    * Not a column; only what setHasSlides puts on this object.
    */
   private boolean hasSlides = false;

   public boolean isARSSpeaker() {
      return isARSSpeaker;
   }

   public void setARSSpeaker(boolean isARSSpeaker) {
      this.isARSSpeaker = isARSSpeaker;
   }

   public boolean hasSlides() {
      return hasSlides;
   }

   public void setHasSlides(boolean hasSlides) {
      this.hasSlides = hasSlides;
   }

   /**
    * Not a column; starts at 0 until setHandoutVersion is called.
    */
   private int handoutVersion = 0;

   public int getHandoutVersion() {
      return handoutVersion;
   }

   public void setHandoutVersion(int handoutVersion) {
      this.handoutVersion = handoutVersion;
   }

   /**
    * Not a column and null until set; keyed by string with ScheduleKey values.
    */
   private Map<String, ScheduleKey> schedulePdf = null;
   public Map<String, ScheduleKey> getSchedulePdf() {
     return schedulePdf;
   }
   /**
    * The only setter for schedulePdf, despite the shorter name.
    */
   public void setPdf(Map<String, ScheduleKey> schedulePdf) {
     this.schedulePdf = schedulePdf;
   }
}
