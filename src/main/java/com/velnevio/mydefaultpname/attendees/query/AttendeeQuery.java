/*
 * Builds and runs an attendee search for one event. The Builder collects the DAO, event id and
 * optional keyword, and build() returns a DefaultAttendeeQuery. fetch() refills one shared
 * QueryOptions with the event id, the columns to return, the keyword and an optional bookmark
 * filter. It then takes the key from the subclass's buildFilter() and passes the options to the
 * DAO.
 */
package com.velnevio.mydefaultpname.attendees.query;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

public abstract class AttendeeQuery implements ListLoader<AttendeeData> {
    private CharSequence keyword;
    private AttendeeDao source;

    private String eventId;
    private boolean bookmarkedOnly;
    /**
     * Shared by every fetch call on this instance; fetch calls reset() on it before filling it
     * again.
     */
    private QueryOptions query = new QueryOptions();

    protected AttendeeQuery(Builder builder) {
        this.source = builder.source;

        this.eventId = builder.eventId;
        this.bookmarkedOnly = builder.bookmarkedOnly;
        this.keyword = builder.keyword;
    }

    public static final class Builder {
        private CharSequence keyword;
        private AttendeeDao source;

        private String eventId;
        private boolean bookmarkedOnly = false;

        public final Builder setKeyword(CharSequence keyword) {
            this.keyword = keyword;
            return this;
        }

        public final Builder setSource(AttendeeDao source) {
            this.source = source;
            return this;
        }

        public final Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Always returns a DefaultAttendeeQuery; any setter left uncalled leaves its field null.
         */
        public final AttendeeQuery build() {
            return new DefaultAttendeeQuery(this);
        }
    }

    @Override
    public final List<AttendeeData> fetch() {
        query.reset();

        query.setOption("appEventID", eventId);
        query.addExtraItems("attendeeID", "firstName", "lastName", "company", "bookmarked");

        // With a null or empty keyword, no column values are set, so only the event and bookmark
        // options narrow the result.
        if (TextChecks.isNotEmptyText(keyword)) {
            // The same string goes into all eight columns; for example "Smith" is set for
            // lastName, firstName, company, twitter, city, state, country and expertizeArea.
            String s = keyword.toString();

            query.setValue("lastName", s)
                    .setValue("firstName", s)
                    .setValue("company", s)
                    .setValue("twitter", s)
                    .setValue("city", s)
                    .setValue("state", s)
                    .setValue("country", s)
                    .setValue("expertizeArea", s);
        }

        if (bookmarkedOnly) {
            query.setOption("bookmarked", "1");
        }

        // The subclass builds the key only after every other option is in place.
        query.setKey(buildFilter());
        query.setAlias("lastName", "");
        query.setAlias("firstName", "");
        query.setAlias("status", "Deleted");

        // Uses the DAO given to the Builder's setSource.
        return source.find(query);
    }

    protected abstract String buildFilter();

}
