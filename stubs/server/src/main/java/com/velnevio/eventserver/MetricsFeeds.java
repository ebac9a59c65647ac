/*
 * Part of the event server stand-in: the app's usage reports. StatsPush brings the counts in its
 * query; getMertrics posts a form field "data" with the report JSON (the tapped and viewed items),
 * and a report that reads as JSON is answered with the marker that the app looks for before it
 * marks its rows reported.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonParser;

final class MetricsFeeds {

    EventServer.Response stats(EventServer.Request r) {
        return r.param("eventID") == null ? EventServer.Response.text(400, "text/plain; charset=utf-8", "no event")
                : EventServer.Response.plain("1");
    }

    EventServer.Response metrics(EventServer.Request r) {
        try {
            int entries = new JsonParser().parse(r.param("data")).getAsJsonObject().getAsJsonArray("entries").size();
            return EventServer.Response.plain("Tallowmere|" + entries);
        } catch (RuntimeException e) {
            return EventServer.Response.text(400, "text/plain; charset=utf-8", "unreadable report");
        }
    }
}
