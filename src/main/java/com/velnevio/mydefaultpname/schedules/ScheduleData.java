/*
 * Maps one schedule row for ORMLite: each annotated field becomes the column named by columnName,
 * with scheduleID as the primary key and the event and client ids required. The class holds no
 * logic; accessors only read and write fields, and several fields have two setters with different
 * names that assign the same field, so either name changes the same stored value.
 */
package com.velnevio.mydefaultpname.schedules;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ScheduleData implements Serializable {

	/**
	 * An explicit id stops Java serialization from deriving one from the class shape, so adding a
	 * field does not by itself make earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -7297992602859696809L;
	
	/**
	 * Primary key; ScheduleDao returns this column name from getIdColumnName and filters on it in
	 * deleteSchedulesNotIn.
	 */
	@DatabaseField(id=true, columnName="scheduleID")
	private String id = null;
	
	/**
	 * canBeNull=false makes the column NOT NULL in a table ORMLite creates, so a row needs its
	 * event id before it can be stored; the DAO and sync code select rows by this column.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID")
	private String appEventID = null;
	
	/**
	 * Also declared NOT NULL, so the client id must be set before storing as well.
	 */
	@DatabaseField(canBeNull=false, columnName="appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName="scheduleChangeToken")
	private String ct = null;
	
	@DatabaseField(columnName="schedulePresentationID")
	private String pID = null;
	
	/**
	 * ScheduleSyncTask joins this column against the presenter table's id to list a presentation's
	 * presenters.
	 */
	@DatabaseField(columnName="schedulePresenterID")
	private String sID = null;
	
	@DatabaseField(columnName="schedulePresenterRole")
	private String r = null;
	
	/**
	 * Stored as text, so a plain sort would put "10" before "2"; ScheduleSyncTask casts it to
	 * INTEGER when ordering presenters.
	 */
	@DatabaseField(columnName="schedulePresenterOrder")
	private String o = null;
	
	@DatabaseField(columnName="scheduleCode")
	private String c = null;
	
	@DatabaseField(columnName="scheduleCode2")
	private String c2 = null;
		
	/**
	 * The columns from here down have getters and setters whose names differ from the field names
	 * in some cases, so search by column name when tracing a value.
	 */
	@DatabaseField(columnName="pscus")
	private String pscus = null;
	
	@DatabaseField(columnName="psct")
	private String psct = null;
	
	@DatabaseField(columnName="p2x")
	private String p2x = null;
	
	@DatabaseField(columnName="pams")
	private String pams = null;
	
	@DatabaseField(columnName="ppdf")
	private String ppdf = null;
	
	@DatabaseField(columnName="pct")
	private String pct = null;
	
	@DatabaseField(columnName="psc")
	private String psc = null; 
	
	@DatabaseField(columnName="pscusu")
	private String pscusu = null;
	
	@DatabaseField(columnName="p2xu")
	private String p2xu = null;
	
	@DatabaseField(columnName="pamsu")
	private String pamsu = null;
	
	@DatabaseField(columnName="pscu")
	private String pscu = null;
	
	@DatabaseField(columnName="ssLabel")
	private String ssLabel = null;
	
	@DatabaseField(columnName="ssOrder")
	private String ssOrder = null;
	
	@DatabaseField(columnName="pdfToken")
	private String pdfToken = null;
	
	@DatabaseField(columnName="pdfUrl")
	private String pdfUrl = null;
	
	@DatabaseField(columnName="presentationSlideAccessLevel")
	private String presentationSlideAccessLevel = null;
	
	public String getScheduleID() {
		return id;
	}
		
	/**
	 * setId further down assigns the same id field.
	 */
	public void setScheduleID(String sID) {
		this.id = sID;		
	}
	
	public String getScheduleChangeToken() {
		return ct;
	}
	
	/**
	 * setCt assigns the same field as this setter.
	 */
	public void setScheduleChangeToken(String uID) {
		this.ct = uID;
	}
	
	public String getSchedulePresentationID(){
		return pID;
	}
	
	public void setSchedulePresentationID(String pID){
		this.pID = pID;
	}
	
	public String getSchedulePresenterID() {
		return sID;
	}
	
	public void setSchedulePresenterID(String sID) {
		this.sID = sID;
	}
	
	public String getSchedulePresenterRole() {
		return r;
	}
	
	public void setSchedulePresenterRole(String r) {
		this.r = r;
	}
	
	public String getSchedulePresenterOrder() {
		return o;
	}
	
	public void setSchedulePresenterOrder(String order) {
		this.o = order;
	}
	
	public String getScheduleCode() {
		return c;
	}
	
	public void setScheduleCode(String c) {
		this.c = c;
	}
	
	public String getScheduleCode2() {
		return c2;
	}
	
	public void setScheduleCode2(String c) {
		this.c2 = c;
	}
	
	public String getAppEventID() {
		return appEventID;
	}
	
	public void setAppEventID(String eID) {
		this.appEventID = eID;
	}
	
	public String getAppClientID() {
		return appClientID;
	}
	
	public void setAppClientID(String cID) {
		this.appClientID = cID;
	}
	
	/**
	 * Getter and setter names differ here: getPresentationSlidesChangeUnixStamp pairs with
	 * setPscus on field pscus, and the psct, p2x, pams, ppdf and pct pairs below follow the same
	 * pattern.
	 */
	public String getPresentationSlidesChangeUnixStamp() {
		return this.pscus;
	}
	
	public void setPscus(String pscus){
		this.pscus = pscus;
	}
	
	public String getPresentationSlidesChangeToken() {
		return psct;
	}
	public void setPsct(String presentationSlidesChangeToken) {
		this.psct = presentationSlidesChangeToken;
	}
	public String getPresentation2xSize() {
		return p2x;
	}
	public void setP2x(String presentation2xSize) {
		this.p2x = presentation2xSize;
	}
	public String getPresentationAudioMP3Segments() {
		return pams;
	}
	public void setPams(String pamp3) {
		this.pams = pamp3;
	}
	public String getPresentationPdf() {
		return ppdf;
	}
	public void setPpdf(String presentationPdf) {
		this.ppdf = presentationPdf;
	}
	public String getPresentationChangeToken() {
		return pct;
	}
	public void setPct(String presentationChangeToken) {
		this.pct = presentationChangeToken;
	}

	/**
	 * The count is kept as a String like every other field, so callers must parse it before using
	 * it as a number.
	 */
	public String getPresentationSlideCount() {
		return psc;
	}

	public void setPresentationSlideCount(String presentationSlideCount) {
		this.psc = presentationSlideCount;
	}

	/**
	 * The setters from here through setC2 repeat the longer-named setters above field by field;
	 * for example setPID and setSchedulePresentationID both assign pID.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setPID(String pID) {
		this.pID = pID;
	}

	public void setSID(String sID) {
		this.sID = sID;
	}

	public void setR(String r) {
		this.r = r;
	}

	public void setO(String o) {
		this.o = o;
	}

	public void setC(String c) {
		this.c = c;
	}

	public void setC2(String c2) {
		this.c2 = c2;
	}

	/**
	 * These three pairs use the field name in both getter and setter, unlike the pairs above.
	 */
	public String getPscusu() {
		return pscusu;
	}

	public void setPscusu(String pscust) {
		this.pscusu = pscust;
	}

	public String getP2xu() {
		return p2xu;
	}

	public void setP2xu(String p2xu) {
		this.p2xu = p2xu;
	}

	public String getPamsu() {
		return pamsu;
	}

	public void setPamsu(String pamsu) {
		this.pamsu = pamsu;
	}
	
	/**
	 * Both accessors work on the pscu field and column despite their longer name.
	 */
	public String getPresentationSlideCountUpdated() {
		return pscu;
	}

	public void setPresentationSlideCountUpdated(String pscu) {
		this.pscu = pscu;
	}
	
	public String getSsLabel() {
		return ssLabel;
	}
	
	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}

	public String getSsOrder() {
		return ssOrder;
	}

	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}

	public String getPdfToken() {
		return pdfToken;
	}

	public void setPdfToken(String pdfToken) {
		this.pdfToken = pdfToken;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getPresentationSlideAccessLevel() {
		return presentationSlideAccessLevel;
	}
	
	public void setPresentationSlideAccessLevel(String presentationSlideAccessLevel) {
		this.presentationSlideAccessLevel = presentationSlideAccessLevel;
	}

}
