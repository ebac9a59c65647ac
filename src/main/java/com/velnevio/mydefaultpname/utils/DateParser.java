/*
 * Fills a Calendar from text of the form "month/day/year h:mm AM-or-PM" and returns the same
 * instance. The method stops early, leaving the remaining fields untouched, when a stage of the
 * format does not match.
 */
package com.velnevio.mydefaultpname.utils;

import java.util.Calendar;

public final class DateParser {

    public static Calendar parseCalendar(Calendar c, String date) {
        String[] pieces = date.split(" ");

        // If the text has the wrong number of pieces, c comes back unchanged. If the date parses
        // but the time lacks a colon, the date fields are already set.
        if (pieces.length != 3) {
            return c;
        }
        String[] ymd = pieces[0].split("/");
        if (ymd.length != 3) {
            return c;
        }
        // Calendar months start at zero, so an input month of 1 is stored as 0.
        c.set(Calendar.MONTH, Integer.parseInt(ymd[0]) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ymd[1]));
        c.set(Calendar.YEAR, Integer.parseInt(ymd[2]));

        String time = pieces[1];
        if (!time.contains(":")) {
            return c;
        }
        // A non-numeric hour or minute throws NumberFormatException.
        int hours = Integer.parseInt(time.substring(0, time.indexOf(":")));
        int min = Integer.parseInt(time.substring(time.indexOf(":") + 1));

        // "1:30 PM" becomes 13, "12:30 PM" stays 12 and "12:15 AM" becomes 0; any other third
        // piece leaves the hour as written.
        if ("PM".equals(pieces[2]) && hours != 12) {
            hours = hours + 12;
        } else if ("AM".equals(pieces[2]) && hours == 12) {
            hours = 0;
        }
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
