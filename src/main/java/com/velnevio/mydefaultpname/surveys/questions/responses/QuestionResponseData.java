package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The user's answer to one survey question for one presentation. Rows are looked up by
 * appEventID, surveyID, presentationID and questionID.
 */
@Data
public class QuestionResponseData implements Serializable {

	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	/**
	 * The field is surveyId but the column is surveyID; queries must use the column name.
	 */
	@DatabaseField(columnName = "surveyID")
	private String surveyId = null;

	@DatabaseField(columnName = "presentationID")
	private String presentationID = null;

	@DatabaseField(columnName = "questionID")
	private String questionID = null;

	@DatabaseField(columnName = "response")
	private String response = null;

	/**
	 * Fields joined with "@@@" in the order QuestionResponseSender reads them: account ID, event,
	 * client, first name, last name, email, survey ID, presentation ID, question ID, response.
	 */
	public String getSyncPostData(AccountDetails account) {
		List<String> data = new ArrayList<String>();
		// account must not be null, since its getters are called directly.
		data.add(account.getAccountID());
		data.add(appEventID);
		data.add(appClientID);
		data.add(account.getAccountFirstName());
		data.add(account.getAccountLastName());
		data.add(account.getAccountEmail());
		data.add(surveyId);
		data.add(presentationID);
		data.add(questionID);
		data.add(response);
		// A null field joins as the text "null", and a value containing "@@@" adds a field,
		// shifting every later position the reader expects.
		return TextUtils.join("@@@", data);
	}
}
