package com.velnevio.eventserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velnevio.eventserver.EventServer.Response;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's sessions feeds: the presentations (dockingPres), speakers (Speaker) and schedule
 * (dockingSchedule) of an event, from sample/events/<EventID>/presentations.json, speakers.json and
 * schedule.json, written as EventData writes every feed (Base64 leaves).
 *
 * Besides EventData's date tokens, these files take ${full:N}, day N as "EEEE, MMMM d, yyyy" (the
 * form the sessions screens read), and ${at:N:H:MM}, the Unix time of day N at H:MM UTC.
 */
final class SessionFeeds {

    private static final Pattern TOKEN = Pattern.compile("\\$\\{(full|at):(-?\\d+)(?::(\\d+):(\\d+))?}");

    Response presentations(String eventId) {
        return feed(eventId, "presentations.json", "eventInformation");
    }

    Response speakers(String eventId) {
        return feed(eventId, "speakers.json", "presenterInformation");
    }

    Response schedule(String eventId) {
        return feed(eventId, "schedule.json", "eventInformation");
    }

    /** A session favourited or unfavourited (FavPush): answered with the word the app looks for. */
    Response favPush(EventServer.Request r) {
        return Response.plain(r.param("presentationID") == null ? "0" : "Thornbury");
    }

    private static Response feed(String eventId, String file, String root) {
        String text = EventData.text("events/" + eventId + "/" + file);
        if (text == null) {
            return Response.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><" + root + "/>");
        }
        JsonElement json = new JsonParser().parse(times(text));
        return Response.xml(EventData.xml(root, json));
    }

    private static String times(String text) {
        Matcher m = TOKEN.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(Long.parseLong(m.group(2)));
            String value = m.group(1).equals("full")
                    ? day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))
                    : String.valueOf(day.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)))
                            .toEpochSecond(ZoneOffset.UTC));
            m.appendReplacement(sb, value);
        }
        return m.appendTail(sb).toString();
    }
}
