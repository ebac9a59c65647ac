/*
 * Part of the event server stand-in: the per-account feeds that every event download asks for, the
 * account's presentation notes (PresentationNotesDocking) and its own schedule of meetings
 * (UserScheduleDocking). This stand-in keeps neither (it serves no push for them), so each answers
 * with the account's empty list in the element names that the app's handlers read.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class UserDataFeeds {

    /** notes > note: the notes of the account, none here. */
    EventServer.Response notes(EventServer.Request r) {
        JsonObject root = new JsonObject();
        root.add("note", new JsonArray());
        return EventServer.Response.xml(EventData.xml("notes", root));
    }

    /** data > scheduleData: the meetings of the account, none here. */
    EventServer.Response userSchedule(EventServer.Request r) {
        JsonObject root = new JsonObject();
        root.add("scheduleData", new JsonArray());
        return EventServer.Response.xml(EventData.xml("data", root));
    }
}
