/*
 * Adds presentations to the device calendar through the CalendarContract provider, and removes
 * them again. addPresentationToCalendar first finds or creates a local calendar keyed by the app
 * ID. It then looks for an event with the same fields so that no duplicate is inserted, inserts
 * the event, stores the new event ID on the presentation, and may add a 15-minute alert.
 * removePresentationFromCalendar deletes the event by that stored ID. All provider access goes
 * through the application instance's content resolver.
 */
package com.velnevio.mydefaultpname.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.Html;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

/**
 * Represents an account and account type pair on the users
 * calendar that this app syncs with. Only needed for API 14+
 */
@TargetApi(14)
public final class CalendarUtils {

	/**
	 * These fields are not assigned by the methods shown; they are read only by toString.
	 */
	public String accountName, accountType;

	/**
	 * Returns the calendar's row ID, or -1 when the query yields no cursor or the insert returns
	 * no usable URI.
	 */
	private static long findOrCreateLocalCalendar(AccountDetails account, String appID) {

		final String CI_ACCOUNT = appID;
		final String MY_CALENDAR = "EventScribe Conference Calendar";

		long calendarID = -1;
		String[] projection = new String[]{ Calendars._ID };
		String selection = Calendars.ACCOUNT_NAME + " = ? and " + Calendars.ACCOUNT_TYPE + " = ? ";
		String[] selectionArgs = new String[]{ appID, CalendarContract.ACCOUNT_TYPE_LOCAL};

		Cursor res = EventScribeApplication
				.getInstance().getContentResolver()
				.query(Calendars.CONTENT_URI, projection, selection, selectionArgs, null);

		// A null cursor gives -1, and addPresentationToCalendar then returns without inserting
		// anything.
		if (res == null) {
			return calendarID;
		}

		try {

			// If several calendars match the account name and local type, the first row is used.
			if (res.moveToFirst()) {
				calendarID = res.getLong(0);
			} else {

				ContentValues values = new ContentValues();
				values.put(Calendars.ACCOUNT_NAME, CI_ACCOUNT);
				values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
				values.put(Calendars.NAME, MY_CALENDAR);
				values.put(Calendars.CALENDAR_DISPLAY_NAME, CI_ACCOUNT + " Calendar");
				values.put(Calendars.CALENDAR_COLOR, Color.RED);
				values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
				values.put(Calendars.OWNER_ACCOUNT, account.getAccountEmail());
				values.put(Calendars.CALENDAR_TIME_ZONE, "UTC");

				// The provider accepts inserts into Calendars only from a sync adapter, so the URI
				// carries the account parameters and the caller-is-sync-adapter flag.
				Uri.Builder builder = Calendars.CONTENT_URI.buildUpon();
				builder.appendQueryParameter(Calendars.ACCOUNT_NAME, EventScribeApplication.getInstance().getPackageName());
				builder.appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
				builder.appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true");

				Uri uri = EventScribeApplication.getInstance().getContentResolver().insert(builder.build(), values);

				if(uri != null && uri.getLastPathSegment() != null) {
					// The last path segment of the returned URI is the new calendar's row ID.
					calendarID = Long.valueOf(uri.getLastPathSegment());
				}
			}
		} finally {
			// The cursor is closed in finally, so it is released even if the insert throws.
			res.close();
		}

		return calendarID;
	}

	/**
	 * Builds a selection whose optional description and location clauses depend on whether the
	 * abstract and room are non-empty. It then fills the arguments in the same order, so the
	 * clauses and arguments must stay aligned. Returns the first matching event ID, or -1.
	 */
	private static long findEventId(Presentation presentation, long calendarId) {

		long eventID = -1;
		String[] projection = new String[]{ Events._ID };
		String selection = Events.TITLE + " = ? and " + Events.CALENDAR_ID + " = ? ";
		if (TextChecks.isNotEmptyText(presentation.getAbstract())) {
			selection += " and " + Events.DESCRIPTION +" = ? ";
		}
		if (TextChecks.isNotEmptyText(presentation.getRoom())) {
			selection += " and " + Events.EVENT_LOCATION +" = ? ";
		}

		// The stored times are in milliseconds; appending "000" to the seconds value multiplies it
		// by 1000, so 1500000000 becomes "1500000000000".
		selection += " and " + Events.DTSTART + " = ? ";
		selection += " and " + Events.DTEND + " = ? ";

		final String[] selectionArgs;
		// There are four branches, one for each present/absent combination of abstract and room.
		// Each keeps the order title, calendar, description, location, start, end.
		if(TextChecks.isNotEmptyText(presentation.getAbstract()) && TextChecks.isNotEmptyText(presentation.getRoom())) {
			// The title and abstract go through Html.fromHtml here, just as they do on insert, so
			// that they match the plain text stored in the event.
			selectionArgs = new String[] { Html.fromHtml(presentation.getTitle()).toString(),
					String.valueOf(calendarId),
					Html.fromHtml(presentation.getAbstract()).toString(),
					presentation.getRoom(),
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000"
			};
		} else if(TextChecks.isNotEmptyText(presentation.getAbstract()) && !TextChecks.isNotEmptyText(presentation.getRoom())) {
			selectionArgs = new String[] { Html.fromHtml(presentation.getTitle()).toString(),
					String.valueOf(calendarId),
					Html.fromHtml(presentation.getAbstract()).toString(),
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000"
			};
		} else if(!TextChecks.isNotEmptyText(presentation.getAbstract()) && TextChecks.isNotEmptyText(presentation.getRoom())) {
			selectionArgs = new String[] { Html.fromHtml(presentation.getTitle()).toString(),
					String.valueOf(calendarId),
					presentation.getRoom(),
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000",
			};
		} else {
			selectionArgs = new String[] { Html.fromHtml(presentation.getTitle()).toString(),
					String.valueOf(calendarId),
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000",
			};
		}
		
		Cursor res = EventScribeApplication
				.getInstance().getContentResolver()
				.query(Events.CONTENT_URI, projection, selection, selectionArgs, null);
		
		try {
			if (res.moveToFirst()) {
				eventID = res.getLong(0);
			}
		} finally {
			res.close();
		}

		return eventID;
	}

	public static void addPresentationToCalendar(Presentation presentation, AccountDetails account, SettingsInfo settings, String appID) {

		long calendarID = findOrCreateLocalCalendar(account, appID);
		long eventID = findEventId(presentation, calendarID);

		// Stops if an identical event already exists, which prevents duplicates, or if no calendar
		// could be found or created.
		if (eventID != -1 || calendarID == -1) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put(Events.CALENDAR_ID, calendarID);

		values.put(Events.TITLE, Html.fromHtml(presentation.getTitle()).toString());

		if (TextChecks.isNotEmptyText(presentation.getAbstract())) {
			values.put(Events.DESCRIPTION, Html.fromHtml(presentation.getAbstract()).toString());
		}

		if (TextChecks.isNotEmptyText(presentation.getRoom())) {
			values.put(Events.EVENT_LOCATION, presentation.getRoom());
		}

		//Get unix time to long as milliseconds
		long start = Long.parseLong(presentation.getStartUnix() + "000");
		values.put(Events.DTSTART, start);

		long end = Long.parseLong(presentation.getEndUnix() + "000");
		values.put(Events.DTEND, end);

		// A value of 0 marks a timed event rather than an all-day one.
		values.put(Events.ALL_DAY, 0);
		values.put(Events.STATUS, 1);
		values.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT);

		// DTSTART and DTEND are absolute epoch milliseconds, so the zone given here only affects
		// how the provider labels them.
		values.put(Events.EVENT_TIMEZONE, "UTC");

		Uri res = EventScribeApplication.getInstance().getContentResolver().insert(Events.CONTENT_URI, values);
		
		// Set the event ID to whatever the insert method returns
		presentation.setEventCalendarID(res.getLastPathSegment());

		// If we're setting reminders, set one here
		if (settings.getCalendarFavsOption() == 2) {
			// The same ContentValues object is reused, so it is cleared first; otherwise the event
			// columns would go into the reminder row.
			values.clear();
			// The reminder is tied to the new event through the ID parsed from the URI that the
			// insert returned.
			values.put(Reminders.EVENT_ID, Long.valueOf(res.getLastPathSegment()));
			values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
			// The alert fires 15 minutes before the event's start.
			values.put(Reminders.MINUTES, 15);
			EventScribeApplication.getInstance().getContentResolver().insert(Reminders.CONTENT_URI, values);
		}
	}

	/**
	 * The calendar lookup runs first and its result is discarded, so the local calendar is created
	 * if it is missing.
	 */
	public static void removePresentationFromCalendar(Presentation presentation, AccountDetails account, String appID) {
		findOrCreateLocalCalendar(account, appID);

		long eventID = -1;
		try {
			// A stored ID that is null or not a number makes Long.valueOf throw; eventID then
			// stays -1 and nothing is deleted.
			eventID = Long.valueOf(presentation.getEventCalendarId());
		} catch (NumberFormatException e) {
			//Invalid id (-1) does not exist
		}

		if (eventID != -1) {
			// The event is deleted by its row ID alone, whatever its fields are now.
			String selection = Events._ID + " =? ";
			String[] selectionArgs = new String[] { String.valueOf(eventID)};
			EventScribeApplication
					.getInstance().getContentResolver()
					.delete(Events.CONTENT_URI, selection, selectionArgs);
		}
	}

    @Override
    public String toString() {
        return accountName + " " + accountType;
    }
}
