/*
 * A value pairing a formatted start day with a start hour, compared and hashed by those two
 * strings only. Starts from different events with equal labels therefore compare equal.
 */
package com.velnevio.mydefaultpname.glance;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class GlanceStart {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
    private final String startHour;
    private final String startDay;

    /**
     * Formats the exact time in the default zone and locale without zeroing minutes, so 14:37
     * gives "2:37 PM", unlike the hour label GlanceEvent builds.
     */
    public GlanceStart(long startTime) {
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(startTime);
        startHour = hourFormat.format(s.getTime());
        startDay = dayFormat.format(s.getTime());
    }

    /**
     * Stores the labels as given; the format fields go unused on this path.
     */
    public GlanceStart(String startDay, String startHour) {
        this.startDay = startDay;
        this.startHour = startHour;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getStartHour() {
        return startHour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GlanceStart that = (GlanceStart) o;

        // Null-safe: two null days or hours count as equal.
        if (startDay != null ? !startDay.equals(that.startDay) : that.startDay != null)
            return false;
        return startHour != null ? startHour.equals(that.startHour) : that.startHour == null;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null contributing 0, so equal instances share a
        // hash.
        int result = startDay != null ? startDay.hashCode() : 0;
        result = 31 * result + (startHour != null ? startHour.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GlanceStart{" +
                "startDay='" + startDay + '\'' +
                ", startHour='" + startHour + '\'' +
                '}';
    }

}
