package com.velnevio.mydefaultpname.utils;

/**
 * The kinds of stored rows, one per DAO that DaoFactory.createDao builds. CleanDataService
 * deletes an event's rows from the table of every constant, so each constant needs its case in
 * DaoFactory.
 */
public enum DataType {
	/**
	 * Each constant stands for one table; dropping one leaves that table's event rows behind when
	 * CleanDataService deletes an event.
	 */
	ACCOUNT_DETAILS,
	ACHIEVEMENT,
	APP_USER,
	ATTENDEE,
	BITLY,
	BOOTH,
	BOOTH_SPEAKER,
	CONFIG,
	COORDS,
	COURSE,
	EXHIBITOR_NOTES,
	EXPO_SCHEDULE,
	MAP,
	MESSAGE,
	NEWS,
	SLIDE,
	PAGE,
	PHOTO,
	POSTER,
	PRESENTATION,
	PRESENTER,
	QUESTION,
	QUESTION_RESPONSE,
	REPORTING,
	SCHEDULE,
	SESSION,
	SPONSOR,
	SURVEY,
	TASK,
	TIME_SAVER,
	TRACK,
	HOME_SCREEN_GRID,
	HOME_SCREEN_WIDGET,
	TEAM_MEMBER,
	WHOS_WHO
}
