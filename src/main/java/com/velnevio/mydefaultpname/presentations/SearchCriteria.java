/*
 * Carries the filters for a presentations list, read from an Android Bundle, and turns them into
 * either a plain string map or typed QueryOptions. readArguments must run before any getter or
 * converter, because until it copies values from a non-empty bundle every string field stays null
 * and searchOption stays 0. Both converters skip any filter that is null or empty, so only filters
 * that are set reach the search.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the search criteria for Presentations List.
 */
public final class SearchCriteria {
	
	/**
	 * Kept from the constructor and read only by readArguments; it must not be null.
	 */
	private final Bundle arguments;
	
	// Loaded from the bundle
	private int searchOption;
	private String date;
	private String courseName;
	private String sessionId;
	private String trackName;
	private String presenterId;
	/**
	 * fieldName and fieldValue form one free key/value filter whose key is chosen by the caller.
	 */
	private String fieldName;
	private String fieldValue;
	private String scheduleCode2;
	private String scheduleCode3;
	private String scheduleCodeApp;
	private String sessionName;
	
	
	/**
	 * Passing in the Bundle arguments allows this object to read the arguments
	 * into corresponding values.
	 */
	public SearchCriteria(Bundle arguments) {
		this.arguments = arguments;
	}
	
	/**
	 * Reads in the bundle arguments.
	 */
	public final void readArguments() {
		// An empty bundle leaves every field at its default, and a second call re-reads all fields
		// from the same bundle.
		if (!arguments.isEmpty()) {
			searchOption = arguments.getInt("searchOption", 0);
			date = arguments.getString("date");
			courseName = arguments.getString("courseName");
			sessionId = arguments.getString("sessionId");
			trackName = arguments.getString("trackName");
			presenterId = arguments.getString("presenterId");
			fieldName = arguments.getString("fieldName");
			fieldValue = arguments.getString("fieldValue");
			scheduleCode2 = arguments.getString("scheduleCode2");
			scheduleCode3 = arguments.getString("scheduleCode3");
			scheduleCodeApp = arguments.getString("scheduleCodeApp");
			sessionName = arguments.getString("sessionName");
		}
	}
	
	/**
	 * Converts this criteria into a search map.
	 */
	public final HashMap<String,String> toSearchMap() {
		// Keys match the option names toQueryParams uses; for example, date goes under
		// presentationDate and sessionId under sessionID.
		HashMap<String,String> map = new HashMap<String, String>(8);
		if(TextChecks.isNotEmptyText(date)) {
			map.put("presentationDate", date);
		}
		if(TextChecks.isNotEmptyText(trackName)) {
			map.put("trackName", trackName);
		}
		if(TextChecks.isNotEmptyText(courseName)) {
			map.put("courseName", courseName);
		}
		if(TextChecks.isNotEmptyText(sessionId)) {
			map.put("sessionID", sessionId);
		}
		if(TextChecks.isNotEmptyText(scheduleCode2)) {
			map.put("scheduleCode2", scheduleCode2);
		}
		if(TextChecks.isNotEmptyText(scheduleCode3)) {
			map.put("scheduleCode3", scheduleCode3);
		}
		if(TextChecks.isNotEmptyText(scheduleCode3)) {
			map.put("scheduleCode3", scheduleCode3);
		}
		if(TextChecks.isNotEmptyText(scheduleCodeApp)) {
			map.put("scheduleCodeApp", scheduleCodeApp);
		}
		// The free field goes in last under its own name, so a fieldName equal to a key above
		// replaces that entry; its value may be null.
		if(TextChecks.isNotEmptyText(fieldName)) {
			map.put(fieldName, fieldValue);
		}
		return map;
	}
	
	
	
	/**
	 * Converts this criteria into a set of typed query options
	 */
	public final QueryOptions toQueryParams() {
		QueryOptions queryOptions = new QueryOptions();

		if (TextChecks.isNotEmptyText(fieldName)) {
			// sessionName is added as an ordinary option, and any other free field name is passed
			// to setLabel instead.
			if (fieldName.equals("sessionName")) {
				queryOptions.setOption(fieldName, fieldValue);
			} else {
				queryOptions.setLabel(fieldName, fieldValue);
			}
		}
		if (TextChecks.isNotEmptyText(date)) {
			queryOptions.setOption("presentationDate", date);
		}
		if (TextChecks.isNotEmptyText(trackName)) {
			queryOptions.setOption("trackName", trackName);
		}
		if (TextChecks.isNotEmptyText(courseName)) {
			queryOptions.setOption("courseName", courseName);
		}
		if (TextChecks.isNotEmptyText(sessionId)) {
			queryOptions.setOption("sessionID", sessionId);
		}
		if (TextChecks.isNotEmptyText(scheduleCode2)) {
			// A value joined with @@@ becomes a list filter: "A@@@B" splits into [A, B]. Because
			// split drops trailing empty parts, "A@@@" gives [A], while "@@@B" gives ["", B]. A
			// value without the separator stays a single option.
			if (scheduleCode2.contains("@@@")) {
				String[] bits = scheduleCode2.split("@@@");
				List<String> wat = Arrays.asList(bits);
				queryOptions.setList("scheduleCode2", wat);
			} else {
				queryOptions.setOption("scheduleCode2", scheduleCode2);
			}
		}
		if (TextChecks.isNotEmptyText(scheduleCode3)) {
			// Same splitting rule as scheduleCode2.
			if (scheduleCode3.contains("@@@")) {
				String[] bits = scheduleCode3.split("@@@");
				List<String> wat = Arrays.asList(bits);
				queryOptions.setList("scheduleCode3", wat);
			} else {
				queryOptions.setOption("scheduleCode3", scheduleCode3);
			}
		}
		
		// Same splitting rule as scheduleCode2.
		if (TextChecks.isNotEmptyText(scheduleCodeApp)) {
			if (scheduleCodeApp.contains("@@@")) {
				String[] bits = scheduleCodeApp.split("@@@");
				List<String> wat = Arrays.asList(bits);
				queryOptions.setList("scheduleCodeApp", wat);
			} else {
				queryOptions.setOption("scheduleCodeApp", scheduleCodeApp);
			}
		}
		return queryOptions;
	}
	
	
	/**
	 * Each has-method applies the same non-empty test the converters use, so it reports whether
	 * that filter reaches a search.
	 */
	public final boolean hasDate() {
		return TextChecks.isNotEmptyText(date);
	}
	
	
	
	
	public final boolean hasTrackName() {
		return TextChecks.isNotEmptyText(trackName);
	}
	
	
	
	
	public final boolean hasCourseName() {
		return TextChecks.isNotEmptyText(courseName);
	}
	
	
	
	
	public final boolean hasSessionName() {
		return TextChecks.isNotEmptyText(sessionName);
	}
	
	
	
	
	/**
	 * 0 when the bundle lacked searchOption or readArguments has not run.
	 */
	public final int getSearchOption() {
		return searchOption;
	}
	
	
	
	
	public final String getTrackName() {
		return trackName;
	}
	
	
	
	
	public final String getSessionName() {
		return sessionName;
	}
	
	
	
	
	public final String getSessionId() {
		return sessionId;
	}
	
	
	
	
	public final String getCourseName() {
		return courseName;
	}
	
	
	
	
	/**
	 * presenterId, like sessionName, is read from the bundle but added by neither converter.
	 */
	public final String getPresenterId() {
		return presenterId;
	}
	
	
	
	
	public final boolean hasFieldName() {
		return TextChecks.isNotEmptyText(fieldName);
	}

	
	
	
	public final String getDate() {
		return date;
	}

	
	
	
	public final String getScheduleCode2() {
		return scheduleCode2;
	}

	
	
	
	public final String getScheduleCode3() {
		return scheduleCode3;
	}



	public final String getScheduleCodeApp() {
		return scheduleCodeApp;
	}

	public final boolean hasScheduleCode2() {
		return TextChecks.isNotEmptyText(scheduleCode2);
	}
	public final boolean hasScheduleCode3() {
		return TextChecks.isNotEmptyText(scheduleCode3);
	}
	public final boolean hasScheduleCodeApp() {
		return TextChecks.isNotEmptyText(scheduleCodeApp);
	}
}
