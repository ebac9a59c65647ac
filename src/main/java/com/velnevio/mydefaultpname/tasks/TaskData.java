/*
 * Defines a task row that ORMLite persists through its annotations, with every scalar column held
 * as a String and the linked achievement stored as a foreign reference. Screens receive it as a
 * Serializable extra, read its question and answers, and write back the achievement, failed time
 * and scanned flag through a repository. Answer options live in one string separated by "@@@":
 * setAnsOption builds it, and the display screen splits it again.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class TaskData implements Serializable {

	public static final String ALWAYS_SCAN = "1";
	public static final String SCAN_ONCE = "2";
	public static final String NO_QR_SCAN = "0";

	/**
	 * Primary key column; ORMLite reads and updates rows by this value.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String										id								= null;

	/**
	 * Like appClientID, this column may not be null, so both must be set before a row is created.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String										appEventID						= null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String										appClientID						= null;

	@DatabaseField(columnName = "exid")
	private String										exid							= null;

	@DatabaseField(columnName = "level")
	private String										level							= null;

	@DatabaseField(columnName = "group")
	private String										group							= null;

	@DatabaseField(columnName = "order")
	private String										order							= null;

	@DatabaseField(columnName = "tType")
	private String										tType							= null;

	@DatabaseField(columnName = "logo")
	private String										logo							= null;

	@DatabaseField(columnName = "points")
	private String										points							= null;
	
	@DatabaseField(columnName = "timer")
	private String										timer							= null;
	
	@DatabaseField(columnName = "title")
	private String										title							= null;

	@DatabaseField(columnName = "QRScanMode")
	private String										QRScanMode						= null;

	@DatabaseField(columnName = "isNewFlag")
	private String										isNewFlag						= null;

	@DatabaseField(columnName = "instructions")
	private String										instructions					= null;

	@DatabaseField(columnName = "question")
	private String										question						= null;

	/**
	 * All answer options in one string, each separated by "@@@"; see setAnsOption.
	 */
	@DatabaseField(columnName = "answers")
	private String										answers							= null;

	/**
	 * Compared by exact string equality with the chosen option's text, so it must match one option
	 * character for character.
	 */
	@DatabaseField(columnName = "correct")
	private String										correct							= null;
	
	/**
	 * Stored as the achievement's id column; with foreignAutoRefresh the whole achievement is
	 * loaded whenever the task is read from the table.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private AchievementData								achievement						= null;
	
	/**
	 * Starts at "0" both on new objects and as the column default.
	 */
	@DatabaseField(columnName = "scanned", defaultValue = "0")
	private String										scanned							= "0";
		
	/**
	 * Holds a decimal string of milliseconds from SystemClock.elapsedRealtime, written when a
	 * wrong answer is submitted; the column default is "0".
	 */
	@DatabaseField(columnName = "failedTime", defaultValue = "0")
	private String										failedTime						= null;

	@DatabaseField(columnName = "hideTitle")
	private String										hideTitle						= null;
	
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

	public String getExid() {
		return exid;
	}

	public void setExid(String exid) {
		this.exid = exid;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getTType() {
		return tType;
	}

	public void setTType(String tType) {
		this.tType = tType;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQRScanMode() {
		return QRScanMode;
	}

	public void setQRScanMode(String qRScanMode) {
		QRScanMode = qRScanMode;
	}

	public String getIsNewFlag() {
		return isNewFlag;
	}

	public void setIsNewFlag(String isNewFlag) {
		this.isNewFlag = isNewFlag;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswers() {
		return answers;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public String getCorrect() {
		return correct;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}
	
	public void setAnsOption(String answer) {
		if (TextChecks.isNotEmptyText(this.getAnswers())) {
			this.setAnswers(this.getAnswers() + "@@@" + answer);
		} else {
			this.setAnswers(answer);
		}
	}
	
	public AchievementData getAchievement() {
		return achievement;
	}

	public void setAchievement(AchievementData achievement) {
		this.achievement = achievement;
	}

	public String getScanned() {
		return scanned;
	}

	public void setScanned(String scanned) {
		this.scanned = scanned;
	}

	public String getFailedTime() {
		return failedTime;
	}

	public void setFailedTime(String failedTime) {
		this.failedTime = failedTime;
	}

	/**
	 * Returns what TextChecks.isYes reports for the stored flag, not the raw string.
	 */
	public boolean hideTitle() {
		return TextChecks.isYes(hideTitle);
	}

	public void setHideTitle(String hideTitle) {
		this.hideTitle = hideTitle;
	}

	/**
	 * The achievement is printed through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "TaskData{" +
				"id='" + id + '\'' +
				", appEventID='" + appEventID + '\'' +
				", appClientID='" + appClientID + '\'' +
				", exid='" + exid + '\'' +
				", level='" + level + '\'' +
				", group='" + group + '\'' +
				", order='" + order + '\'' +
				", tType='" + tType + '\'' +
				", logo='" + logo + '\'' +
				", points='" + points + '\'' +
				", timer='" + timer + '\'' +
				", title='" + title + '\'' +
				", QRScanMode='" + QRScanMode + '\'' +
				", isNewFlag='" + isNewFlag + '\'' +
				", instructions='" + instructions + '\'' +
				", question='" + question + '\'' +
				", answers='" + answers + '\'' +
				", correct='" + correct + '\'' +
				", achievement=" + achievement +
				", scanned='" + scanned + '\'' +
				", failedTime='" + failedTime + '\'' +
				", hideTitle='" + hideTitle + '\'' +
				'}';
	}

	/**
	 * Builds the wrong-answer message from entry 11 of the task strings made from the config's
	 * tasks text, then appends a retry notice when timer is positive.
	 */
	public String getWrongAnswerErrorString(ConfigInfo configInfo, Context context) {
		
		// timer must hold a decimal integer; a null or non-numeric value makes Long.valueOf throw
		// NumberFormatException.
		Long timerValue = Long.valueOf(timer);
		
		String timedOut = "";
		// For timer "30" the retry_time format is filled with "30" and appended; for "0" or a
		// negative value only the entry text is returned.
		if (timerValue > 0) {
			timedOut = String.format(context.getString(R.string.scavengerhunt_retry_time), timerValue.toString());
		} 
		
		TaskStrings ts = new TaskStrings(configInfo.getTasksText());
		
		return ts.getText(11) + timedOut;
	}
}
