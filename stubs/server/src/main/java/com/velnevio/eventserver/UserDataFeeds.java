/*
 * Part of the event server stand-in: the account's own schedule of meetings (UserScheduleDocking).
 * The meetings that the app pushes (UserSchedulePush) it keeps, by guid, and serves back in the
 * element names that the app's handler reads.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserDataFeeds {

    /** The meetings of each account in each event ("event/account"), by guid. */
    private final Map<String, Map<String, JsonObject>> meetings = new HashMap<>();

    /** data > scheduleData: the meetings of the account that it pushed. */
    synchronized EventServer.Response userSchedule(EventServer.Request r) {
        JsonArray list = new JsonArray();
        meetings.getOrDefault(r.param("EventID") + "/" + r.param("AccountID"), new HashMap<>()).values().forEach(list::add);
        JsonObject root = new JsonObject();
        root.add("scheduleData", list);
        return EventServer.Response.xml(EventData.xml("data", root));
    }

    /** A meeting saved (isScheduled 1) or removed (UserSchedulePush): answered "Thornbury@1@" and its id. */
    synchronized EventServer.Response userSchedulePush(EventServer.Request r) {
        Map<String, JsonObject> kept = meetings.computeIfAbsent(r.param("eventID") + "/" + r.param("accountID"), k -> new LinkedHashMap<>());
        String guid = r.param("guid") == null || r.param("guid").isEmpty() ? r.param("scheduleID") : r.param("guid");
        if (!"1".equals(r.param("isScheduled"))) {
            kept.remove(guid);
            return EventServer.Response.plain("Thornbury@1@" + r.param("scheduleID"));
        }
        JsonObject meeting = new JsonObject();
        meeting.addProperty("sid", kept.containsKey(guid) ? kept.get(guid).get("sid").getAsString() : "5" + (1000 + kept.size()));
        meeting.addProperty("title", r.param("title"));
        meeting.addProperty("notes", r.param("notes"));
        meeting.addProperty("date", r.param("date"));
        meeting.addProperty("startTime", r.param("start"));
        meeting.addProperty("endTime", r.param("end"));
        meeting.addProperty("location", r.param("location"));
        meeting.addProperty("guid", r.param("guid"));
        kept.put(guid, meeting);
        return EventServer.Response.plain("Thornbury@1@" + meeting.get("sid").getAsString());
    }
}
