/*
 * Takes a user through one presentation's survey, one question at a time. onCreate checks that the
 * survey exists, loads its questions, and moves past the last question that already has a stored
 * non-empty response. submit saves the answer, queues it for upload as a SyncData record, and
 * advances currentIndex until the list ends. showQuestion and addOptions switch the screen between
 * radio buttons and a text field according to the question type.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.SurveyStore;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseDao;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.sql.SQLException;
import java.util.List;

public class QuestionDisplayActivity extends BaseActivity {

	// Helpers
	QuestionStore qs = null;
	QuestionResponseDao qrs = null;
	SyncDataDao sds = null;
	//Elements on the screen 
	TextView qTitle = null;
	RadioGroup rbg = null;
	EditText sa = null;
	RelativeLayout buttonHolder = null;

	// data
	private PresentationData presentation = null;

	// main objects
	private int currentIndex = 0;
	/**
	 * Questions are kept in the order the store returns them, and currentIndex points at the one
	 * on screen.
	 */
	private List<QuestionData> questions = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_display);

		this.qrs = new QuestionResponseDao(this);
		this.qTitle = (TextView) findViewById(R.id.question_text);
		this.rbg = (RadioGroup) findViewById(R.id.radiobuttons);
		this.sa = (EditText) findViewById(R.id.short_answer);
		this.buttonHolder = (RelativeLayout) findViewById(R.id.btn_holder);

		presentation = (PresentationData) this.getIntent().getSerializableExtra("presentation");
		sds = new SyncDataDao(this, getConference());
		try {
			SurveyStore ss = new SurveyStore(this); // Used to determine if the survey is available.
			QueryOptions options = new QueryOptions();
			// The survey lookup matches appEventID against the account's event ID, while the
			// question lookups below use the conference's event ID.
			options.setOption("appEventID", getAccountDetails().getAccountEventID());
			options.setOption("sID", presentation.getSid());
			SurveyData survey = ss.findFirst(options);

			if(survey != null) {
				this.actionBar.setTitle(survey.getSTitle());
				
				qs = new QuestionStore(this);
				// The same options object is reused, so reset clears the survey filters before the
				// question filters are set.
				options.reset();
				options.setOption("appEventID", getConference().getEventID());
				options.setOption("surveyID", presentation.getSid());	
				questions = qs.find(options);

				currentIndex = 0;
				// Resumes after the last answered question rather than the first unanswered one:
				// with answers stored for questions 0 and 2 of 4, currentIndex ends at 3.
				for (int i = 0; i<questions.size(); i++) {
					QuestionData question = questions.get(i);
					QueryOptions o = new QueryOptions();
					o.setOption("appEventID", getConference().getEventID());
					o.setOption("surveyID", question.getSurveyId());	
					o.setOption("presentationID", presentation.getId());
					o.setOption("questionID", question.getId());
					QuestionResponseData response = qrs.findFirst(o);
					if(response != null && TextChecks.isNotEmptyText(response.getResponse())) {
						currentIndex = i + 1;
					}
				}
				// If every question is already answered, or the list is empty, the screen reports
				// no survey and closes.
				if (currentIndex >= questions.size()) {
					Toast.makeText(this, "No Survey Available", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				showQuestion(questions.get(currentIndex));

			} else {
				Toast.makeText(this, "No Survey Available", Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (Exception e1) {
			// Any exception while loading ends in handleDatabaseError, whether or not it came from
			// the database.
			handleDatabaseError();
		}
	}

	//------------- BUTTON LISTENERS -------------//

	public void cancel(View view) {
		finish();
	}

	/**
	 * Creates a new QuestionResponseData object for submisison and saves it.
	 * Increments the currentIndex being held here to 
	 * indicate what has been, and what needs to be, answered.
	 * @param view
	 */
	public void submit(View view) {
		// Holds the activity's lock from reading currentIndex until advancing it.
		synchronized(this) {
			QuestionData question = questions.get(currentIndex);

			QuestionResponseData qrd = new QuestionResponseData();
			qrd.setAppClientID(getConference().getClientID());
			qrd.setAppEventID(getConference().getEventID());
			qrd.setPresentationID(presentation.getId());
			qrd.setSurveyId(presentation.getSid());
			qrd.setQuestionID(question.getId());

			if(QuestionData.MULTIPLE_CHOICE.equals(question.getQType())) {
				if(rbg.getCheckedRadioButtonId() != -1) {
					int id = rbg.getCheckedRadioButtonId();
					View radioButton = rbg.findViewById(id);
					// Turns the checked view ID into its position in the group, then reads that
					// child's label as the response text.
					int radioId = rbg.indexOfChild(radioButton);
					RadioButton btn = (RadioButton) rbg.getChildAt(radioId);
					qrd.setResponse((String) btn.getText());
					try {
						// The response row is saved first, and a failure here stops the method
						// before anything is queued or the index moves.
						qrs.create2(qrd);
						this.queueSync(question.getId(), qrd.getSyncPostData(getAccountDetails()));
					} catch (SQLException e) {
						handleDatabaseError();
						return;
					}
				} else {
					// An optional question left unanswered is skipped: nothing is saved and
					// control falls through to the next question.
					if(question.isRequired()) {
						Toast.makeText(this, "Please select an answer.", Toast.LENGTH_LONG).show();
						return;
					}
				}
			} else {
				String result = sa.getText().toString();
				if(TextChecks.isNotEmptyText(result)) {
					qrd.setResponse(result);
					try {
						qrs.create2(qrd);
						this.queueSync(question.getId(), qrd.getSyncPostData(getAccountDetails()));
					} catch (SQLException e) {
						handleDatabaseError();
						return;
					}
				} else {
					if(question.isRequired()) {
						Toast.makeText(this, "Please enter an answer.", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}

			// Reached after a save or an allowed skip; once past the last question, the survey is
			// reported complete and the screen closes.
			++currentIndex;
			if(currentIndex < questions.size()) {
				showQuestion(questions.get(currentIndex));
			} else {
				Toast.makeText(this, "Survey Complete!", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	/**
	 * Queues up a sync of the response passed in.
	 * @param response
	 */
	private void queueSync(String questionID, String response) throws SQLException {
		// The record carries the question ID, the type label "QuestionData" and the post-data
		// string, and it is saved before being handed to Navigator.startSync.
		SyncData sd = new SyncData();
		sd.setDataId(questionID);
		sd.setDataType("QuestionData");
		sd.setPostData(response);

		sds.saveData(sd);
		Navigator.startSync(getApplicationContext(), sd);
	}

	/**
	 * Displays a question on the screen, resetting the radio
	 * buttons and short answer field to default values.
	 * @param question
	 */
	private void showQuestion(QuestionData question) {
		this.qTitle.setText(question.getQTitle());
		if(QuestionData.MULTIPLE_CHOICE.equals(question.getQType())) {
			this.sa.setVisibility(View.GONE);
			this.rbg.setVisibility(View.VISIBLE);
			// Clearing the check and removing the old buttons keeps the previous question's
			// choices from carrying over.
			this.rbg.clearCheck();
			this.rbg.removeAllViews();
			addOptions(question.getQAnswers());
		} else {
			// Empties the field so the previous answer is not shown for this question.
			this.sa.setText("");
			this.rbg.setVisibility(View.GONE);
			this.sa.setVisibility(View.VISIBLE);
			this.rbg.clearCheck();
			this.rbg.removeAllViews();
			sa.requestFocus();
		}
	}

	/**
	 * Adds radio buttons with labels based on the string passed in.
	 * @param qAnswers
	 */
	private void addOptions(String qAnswers) {
		// "A@@@B@@@C" yields three buttons labelled A, B and C at positions 0 to 2, and
		// String.split drops any trailing empty parts.
		String [] answers = qAnswers.split("@@@");
		for(int i = 0; i < answers.length; i++) {
			RadioButton rb = new RadioButton(this);
			rb.setText(answers[i]);
			// Passes the pixel size of standard_text with COMPLEX_UNIT_PX, so the dimension is not
			// scaled a second time.
			rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.standard_text));
			rb.setTextColor(getResources().getColor(R.color.white));
			rbg.addView(rb,i);
		}
	}

	@Override
	protected final void setupActionBar() {
		this.actionBar = new QuestionActionBarConfig(getConference());
		BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
		this.setBanner(bannerFactory.createBannerView("Default"));
	}
}
