/*
 * Parses a survey feed with SAX, building one SurveyData per survey element and one QuestionData
 * per question element, and stamps each with the client and event IDs from settings. Text
 * collected between tags is read and cleared at every closing tag, then routed by the inQuestion
 * and inSurvey flags to the current question or survey. Most known fields are Base64-decoded
 * first, and other fields go to setPropertyLogged as raw text. When the closing surveys tag
 * arrives, each collected list is written in one batch, through SurveyStore and then
 * QuestionStore.
 */
package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionStore;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class handles the parsing of the survey xml
 * and stores the surveys and their questions.
 *
 */
public final class SurveyXmlHandler extends CachedXmlHandler {

	// booleans for controlling state
	private boolean inSurvey = false;
	/**
	 * endElement checks this flag before inSurvey, so a field seen while both flags are set is
	 * applied to the question.
	 */
	private boolean inQuestion = false;

	private List<SurveyData> surveyList = null;
	private List<QuestionData> questionList = null;

	private SurveyData currentSurvey = null;
	private QuestionData currentQuestion = null;

	public SurveyXmlHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		// instantiate the lists and the string buffer
		this.text = new StringBuffer();
		this.surveyList = new ArrayList<SurveyData>();
		this.questionList = new ArrayList<QuestionData>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, 
			Attributes attr) throws SAXException {

		// The surveys root opens no object, and tags other than survey and question matter only
		// when they close.
		if (!localName.equals("surveys")) {
			if (localName.equals("survey")) {
				this.inSurvey = true;
				this.currentSurvey = new SurveyData();
				this.currentSurvey.setAppClientID(settings.getClientID());
				this.currentSurvey.setAppEventID(settings.getEventID());
			} else if (localName.equals("question")) {
				this.inQuestion = true;
				this.currentQuestion = new QuestionData();
				this.currentQuestion.setAppClientID(settings.getClientID());
				this.currentQuestion.setAppEventID(settings.getEventID());
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String tmpString;
		try {
			tmpString = this.text.toString();
			//Reset StringBuffer for future text data
			this.text.setLength(0);

			// Saving happens only here, so items from a feed that never closes surveys are never
			// stored.
			if (localName.equals("surveys")) {
				SurveyStore surveyDao = new SurveyStore(this.context);
				surveyDao.createOrUpdateAll(this.surveyList);

				QuestionStore questionDao = new QuestionStore(this.context);
				questionDao.createOrUpdateAll(questionList);
			} else if (localName.equals("survey")) {
				this.inSurvey = false;
				this.surveyList.add(this.currentSurvey);
			} else if (localName.equals("question")) {
				this.inQuestion = false;
				// Replaces any surveyId read from the question's own element with the sID of the
				// most recently opened survey.
				this.currentQuestion.setSurveyId(this.currentSurvey.getSID());
				this.questionList.add(this.currentQuestion);
			} else if (this.inQuestion) {
				if (localName.equals("surveyId")) {
					this.currentQuestion.setSurveyId(AppUtils.decodeBase64(tmpString));
				} else if (localName.equals("qNumber")) {
					this.currentQuestion.setQNumber(AppUtils.decodeBase64(tmpString));	
				} else if (localName.equals("qType")) {
					this.currentQuestion.setQType(AppUtils.decodeBase64(tmpString));	
				} else if (localName.equals("qTitle")) {
					this.currentQuestion.setQTitle(AppUtils.decodeBase64(tmpString));	
				} else if (localName.equals("qAnswers")) {
					this.currentQuestion.setQAnswers(AppUtils.decodeBase64(tmpString));
				} else if (localName.equals("qRequired")) {
					this.currentQuestion.setQRequired(AppUtils.decodeBase64(tmpString));
				} else {
					setPropertyLogged(this.currentQuestion, localName, tmpString);
				}
			} else if (this.inSurvey) {
				if (localName.equals("sID")) {
					this.currentSurvey.setSID(AppUtils.decodeBase64(tmpString));
				} else if (localName.equals("sTitle")) {
					this.currentSurvey.setSTitle(AppUtils.decodeBase64(tmpString));	
				} else {
					setPropertyLogged(this.currentSurvey, localName, tmpString);
				}
			}  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
