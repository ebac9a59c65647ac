package com.velnevio.mydefaultpname.surveys;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One survey from the survey feed (survey{sID sTitle}); its questions are QuestionData rows whose
 * surveyID is this sID.
 */
@Data
public class SurveyData implements Serializable {

	@DatabaseField(columnName = "sID", id = true)
	private String sID = null;

	/**
	 * This column and appClientID are NOT NULL, so a row left with either still null fails on
	 * insert.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "sTitle")
	private String sTitle = null;
}
