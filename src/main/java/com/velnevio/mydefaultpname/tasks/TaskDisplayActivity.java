/*
 * Shows one task passed in the launching Intent under "taskExtra": its logo, instructions,
 * question, one radio button per answer option, cancel and submit labels and an optional booth
 * icon row. onCreate must run first, since it sets the task and the repositories that submitAnswer
 * uses. submitAnswer reads the checked option, counts the attempt on the achievement, persists
 * both, totals points on a correct answer, queues a sync record and closes the screen.
 */
package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementRepository;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.TextViewBinder;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TaskDisplayActivity extends BaseActivity {

	TaskData										task							= null;

	RadioGroup									answerGroup						= null;
	TaskRepository taskDao	= null;
	TaskStrings taskStrings							= null;
	AchievementRepository				achievementDao					= null;
	SyncDataDao syncStore = null;
	long startTime = 0;
	boolean answered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_display);
		
		// The launching Intent must carry a TaskData under "taskExtra"; later lines dereference it
		// without a null check.
		task = (TaskData) getIntent().getSerializableExtra("taskExtra");
		taskDao = new TaskRepository(this);
		achievementDao = new AchievementRepository(this);
		syncStore = new SyncDataDao(this, getConference());
		
		ImageView logo = (ImageView) this.findViewById(R.id.task_display_logo);
		TextView instructions = (TextView) this.findViewById(R.id.task_instructions);
		TextView question = (TextView) this.findViewById(R.id.question_text);
		
		imageLoader.display(logo, task.getLogo());
		String in = task.getInstructions();
		TextViewBinder.setTextOrHide(instructions, in, in, View.GONE);
		question.setText(task.getQuestion());
		
		answerGroup = (RadioGroup) this.findViewById(R.id.radiobuttons);

		// Options come from one "@@@"-joined string: for "Red@@@Blue@@@Green" three buttons are
		// added at positions 0, 1 and 2. With answers null no buttons are added.
		String allAnswers = task.getAnswers();
		if (allAnswers != null) {
			String[] answers = allAnswers.split("@@@");
			
			// One params object is shared by all buttons, giving each full width and a 20 pixel
			// bottom margin.
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = 20;

			for (int i = 0; i < answers.length; i++) {
				 RadioButton rb = new RadioButton(this);
				 rb.setText(answers[i]);
				 rb.setPadding(DeviceUtils.dpToPx(5.0F), 0, DeviceUtils.dpToPx(5.0F), 0);
				 rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.standard_text_small));
				 rb.setTextColor(getResources().getColor(R.color.white));
				 rb.setLayoutParams(lp);
				 rb.setBackground(ContextCompat.getDrawable(this, R.drawable.task_filter_selector));
				 // Removing the radio circle leaves the selector background as the only sign of
				 // selection.
				 rb.setButtonDrawable(null);

				 answerGroup.addView(rb, i);
			}
		}
		
		// Entries 6 and 7 label cancel and submit here; entry 10 is used later for the points
		// message.
		taskStrings = new TaskStrings(getConfigInfo().getTasksText());

		TextView cancelTV = (TextView) this.findViewById(R.id.cancelTV);
		cancelTV.setText(Html.fromHtml("<b>" + taskStrings.getText(6) + "</b>"));
		cancelTV.setOnClickListener(new CancelClickListener(this));

		TextView submitTV = (TextView) this.findViewById(R.id.submitTV);
		submitTV.setText(Html.fromHtml("<b>" + taskStrings.getText(7) + "</b>"));
		submitTV.setOnClickListener(new TaskClickListener(this, submitTV));
		
		// Fill in task booth icons
		LinearLayout iconRow = (LinearLayout) this.findViewById(R.id.task_icons);
		
		// The footer shows only when exid names a booth id and that booth exists.
		if (TextChecks.isNotEmptyText(task.getExid())) {
			this.findViewById(R.id.task_footer).setVisibility(View.VISIBLE);
			// Five buttons for the same booth fill equally weighted slots. Four are made
			// invisible, which keeps their space, so only the third shows, centred in the row.
			View boothIcon1 = createBoothIcon(task.getExid());
			View boothIcon2 = createBoothIcon(task.getExid());
			View boothIcon3 = createBoothIcon(task.getExid());
			View boothIcon4 = createBoothIcon(task.getExid());
			View boothIcon5 = createBoothIcon(task.getExid());
			
			// All five look up the same id, so the first result decides between showing the row
			// and hiding the footer.
			if (boothIcon1 != null) {
				boothIcon1.setVisibility(View.INVISIBLE);
				boothIcon2.setVisibility(View.INVISIBLE);
				boothIcon4.setVisibility(View.INVISIBLE);
				boothIcon5.setVisibility(View.INVISIBLE);

				if (boothIcon1 != null) {
					iconRow.addView(boothIcon1);
				}
				
				if (boothIcon2 != null) {
					iconRow.addView(boothIcon2);
				}
				
				if (boothIcon3 != null) {
					iconRow.addView(boothIcon3);
				}
				
				if (boothIcon4 != null) {
					iconRow.addView(boothIcon4);
				}
				
				if (boothIcon5 != null) {
					iconRow.addView(boothIcon5);
				}
				
			} else {
				this.findViewById(R.id.task_footer).setVisibility(View.GONE);
			}
		} else {
			this.findViewById(R.id.task_footer).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns a clickable button for the booth whose id is iconName, or null when no such booth
	 * exists or when the lookup fails after handleDatabaseError runs.
	 */
	private View createBoothIcon(String iconName) {

		BoothData theBooth;
		try {
			theBooth = databaseHelper.<Dao<BoothData, String>, BoothData>daoFor(BoothData.class)
					.queryForId(iconName);
		} catch (SQLException e1) {
			handleDatabaseError();
			return null;
		}
		
		if (theBooth == null) {
			return null;
		} else {
			BoothClickListener bcl = new BoothClickListener(this, theBooth);
			
			ImageButton imageButton = new ImageButton(this);
			imageButton.setImageResource(R.drawable.menu2exhibitors);
			imageButton.setLayoutParams(
					new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.MATCH_PARENT,
					 LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
			imageButton.setPadding(5, 0, 5, 0);
			imageButton.setClickable(true);
			imageButton.setOnClickListener(bcl);
			imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageButton.setAdjustViewBounds(true);
			imageButton.setBackground(
					getResources().getDrawable(R.drawable.image_button_selection));

			return imageButton;
		}
	}

	/*
	 * Records the selected answer, updates the achievement and queues the result for sync
	 */
	void submitAnswer() {
		// A checked option is required: with none checked the id is -1, the lookup gives null and
		// calling getText on it throws NullPointerException.
		String answer = (String) ((RadioButton) answerGroup.findViewById(answerGroup.getCheckedRadioButtonId())).getText();

		AchievementData achievement;
		// A first attempt builds a new achievement for this task with one attempt and an id made
		// of a random int plus "a", such as "-42a".
		if (task.getAchievement() == null) {
			achievement = new AchievementData();
			achievement.setAppClientID(task.getAppClientID());
			achievement.setAppEventID(task.getAppEventID());
			achievement.setTid(task.getId());
			achievement.setAtmpts("1");
			achievement.setId(new Random().nextInt() + "a");
		} else {
			achievement = task.getAchievement();
			// Adds one to the stored count, so "2" becomes "3"; a null or unparseable count
			// restarts at 1.
			int attempts = 1;
			try {
				attempts = Integer.valueOf(achievement.getAtmpts()) + 1;
			} catch (NumberFormatException e1) {
			}
			achievement.setAtmpts(String.valueOf(attempts));
		}

		// An exact text match with the correct answer sets status "1". A wrong answer records the
		// failure time, shows the retry message and leaves any earlier status unchanged.
		if (answer.equals(task.getCorrect())) {
			achievement.setStatus("1");
		} else {
			task.setFailedTime("" + SystemClock.elapsedRealtime());
			Toast.makeText(this, task.getWrongAnswerErrorString(getConfigInfo(), getApplicationContext()), Toast.LENGTH_LONG).show();
			taskDao.update(task);
		}

		// The achievement is saved before the task links to it, so the task's stored foreign id
		// points to a saved row.
		achievementDao.saveAchievement(achievement);
		task.setAchievement(achievement);
		taskDao.update(task);

		// Show the total points of all completed tasks
		if (TextChecks.isYes(achievement.getStatus())) {
			int totalPoints = 0;
			QueryOptions options = new QueryOptions();
			options.setOption("appEventID", getAccountDetails().getAppEventID());
			for (TaskData other : taskDao.find(options)) {
				if (other.getAchievement() != null && "1".equals(other.getAchievement().getStatus())) {
					double current = totalPoints;
					try {
						// Points are parsed as doubles and the running sum is cut to an int at
						// each step: "10" then "2.5" gives 10, then 12. Null or unparseable points
						// are skipped.
						totalPoints = (int) (current + Double.parseDouble(other.getPoints()));
					} catch (Exception e3) {
					}
				}
			}
			// The total replaces the "XXX" placeholder in entry 10, which is shown as HTML.
			Toast.makeText(this, Html.fromHtml(taskStrings.getText(10).replace("XXX", String.valueOf(totalPoints))), Toast.LENGTH_LONG).show();
		}

		AccountDetails account = getAccountDetails();
		// The result is queued with type "TaskData", the key SyncWorker uses to pick an upload
		// handler. Its post data joins account id, event id, client id, task id, chosen text and
		// "1" or "0" for correctness with "@@@", for example "acc@@@ev@@@cl@@@t7@@@Blue@@@0".
		SyncData syncData = new SyncData();
		syncData.setDataId("" + task.getId());
		syncData.setDataType("TaskData");
		List<String> postData = new ArrayList<>();
		postData.add(account.getAccountID());
		postData.add(task.getAppEventID());
		postData.add(task.getAppClientID());
		postData.add(task.getId());
		postData.add(answer);
		if (answer.equals(task.getCorrect())) {
			postData.add("1");
		} else {
			postData.add("0");
		}
		syncData.setPostData(TextUtils.join("@@@", postData));
		syncStore.saveData(syncData);

		Navigator.autoSyncEvent(getApplicationContext(), getConference());
		finish();
	}

	@Override
	protected final void setupActionBar() {
	}
}
