/*
 * Serializable, ORMLite-mapped question record keyed by qID and linked to its survey through
 * surveyID. Every field is a String, including the required flag, which isRequired interprets.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class QuestionData implements Serializable {

	@DatabaseField(id=true,columnName="qID")
	private String id = null;

	@DatabaseField(columnName="surveyID")
	private String surveyId = null;
	/**
	 * Values for qType compared by the question screen, where only MULTIPLE_CHOICE selects radio
	 * buttons and any other type gets a text field.
	 */
	public static final String MULTIPLE_CHOICE = "Multiple Choice";
	public static final String SHORT_ANSWER = "Short Answer";
	public static final String FREE_RESPONSE = "Free Response";

	/**
	 * The column is declared NOT NULL, so saving a question without these IDs fails.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)
	private String appEventID = null;

	@DatabaseField(columnName="appClientID", canBeNull=false)
	private String appClientID = null;
	
	@DatabaseField(columnName="qNumber")
	private String qNumber = null;
	
	@DatabaseField(columnName="qType")
	private String qType = null;

	@DatabaseField(columnName="qTitle")
	private String qTitle = null;
	
	/**
	 * Holds all answer choices in one string separated by "@@@", which the display screen splits
	 * into radio buttons.
	 */
	@DatabaseField(columnName="qAnswers")
	private String qAnswers = null;
	
	@DatabaseField(columnName="qRequired")
	private String qRequired = null;
	

	public String getId() {
		return id;
	}
	public void setQID(String qID) {
		this.id = qID;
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
	public String getQNumber() {
		return qNumber;
	}
	public void setQNumber(String qNumber) {
		this.qNumber = qNumber;
	}
	public String getQType() {
		return qType;
	}
	public void setQType(String qType) {
		this.qType = qType;
	}
	public String getQTitle() {
		return qTitle;
	}
	public void setQTitle(String qTitle) {
		this.qTitle = qTitle;
	}
	public String getQAnswers() {
		return qAnswers;
	}
	public void setQAnswers(String qAnswers) {
		this.qAnswers = qAnswers;
	}
	/**
	 * True only when TextChecks.isYes accepts the stored qRequired text, and a null value is
	 * passed to it as is.
	 */
	public boolean isRequired() {
		return TextChecks.isYes(qRequired);
	}
	public void setQRequired(String qRequired) {
		this.qRequired = qRequired;
	}
	public String getSurveyId() {
		return surveyId;
	}
	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}
}
