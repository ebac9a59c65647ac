/*
 * Part of the event server stand-in: the Hermes check-in of a scanned code. It keeps each
 * check-in and answers as the app reads it: "Brambleton|<code>|<status>|<message>|<seconds>".
 */
package com.velnevio.eventserver;

import java.util.HashSet;
import java.util.Set;

final class CheckinFeeds {

    private final Set<String> checkedIn = new HashSet<>();

    synchronized EventServer.Response hermes(EventServer.Request r) {
        String code = r.param("hid");
        if (code == null || code.trim().isEmpty()) {
            return EventServer.Response.plain("Brambleton||Failed|No code was scanned.|3");
        }
        boolean first = checkedIn.add(r.param("EventID") + "/" + r.param("AccountID") + "/" + code);
        return EventServer.Response.plain("Brambleton|" + code + "|Success|"
                + (first ? "You are checked in." : "You were already checked in.") + "|3");
    }
}
