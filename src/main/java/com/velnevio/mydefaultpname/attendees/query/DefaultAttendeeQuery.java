package com.velnevio.mydefaultpname.attendees.query;

/**
 * The attendee query the builder makes: attendees ordered by last name, then first name, ignoring
 * case.
 */
final class DefaultAttendeeQuery extends AttendeeQuery {

    DefaultAttendeeQuery(Builder builder) {
        super(builder);
    }

    @Override
    protected String buildFilter() {
        return "lastName COLLATE NOCASE, firstName COLLATE NOCASE";
    }
}
