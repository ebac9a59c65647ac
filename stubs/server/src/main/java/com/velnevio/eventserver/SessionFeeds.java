package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnevio.eventserver.EventServer.Response;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's sessions feeds: the presentations (dockingPres), speakers (Speaker) and schedule
 * (dockingSchedule) of an event, from sample/events/<EventID>/presentations.json, speakers.json and
 * schedule.json, and its surveys (surveyDocking) from surveys.json, written as EventData writes
 * every feed (Base64 leaves); the favourites that the app pushes (FavPush), which FavPull returns;
 * the check-ins to presentations; and answers the survey answers that it sends.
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

    /** The surveys (surveyDocking): each survey with its questions, from surveys.json. */
    Response surveys(String eventId) {
        return feed(eventId, "surveys.json", "surveys");
    }

    /** An answer to a survey question (surveyPushWithImage): the app needs only a success status. */
    Response surveyAnswer(EventServer.Request r) {
        return Response.plain("1");
    }

    /** The favourite presentations of each account in each event ("event/account"). */
    private final Map<String, Set<String>> favourites = new HashMap<>();

    /**
     * A session favourited (isScheduled 1) or unfavourited (FavPush): kept for FavPull, answered with
     * the word the app looks for.
     */
    Response favPush(EventServer.Request r) {
        String id = r.param("presentationID");
        if (id == null) {
            return Response.plain("0");
        }
        Set<String> ids = favourites.computeIfAbsent(r.param("eventID") + "/" + r.param("accountID"), k -> new LinkedHashSet<>());
        if ("1".equals(r.param("isScheduled"))) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        return Response.plain("Thornbury");
    }

    /** The account's favourites (FavPull): "pres-" and a JSON array of {id, source}, then the end mark. */
    Response favPull(EventServer.Request r) {
        JsonArray pres = new JsonArray();
        for (String id : favourites.getOrDefault(r.param("eventID") + "/" + r.param("accountID"), Set.of())) {
            JsonObject fav = new JsonObject();
            fav.addProperty("id", id);
            fav.addProperty("source", "android");
            pres.add(fav);
        }
        return Response.plain("pres-" + pres + "@@@Brightwater");
    }

    /** The presentations each account has checked in to ("event/account/presentation"). */
    private final Set<String> checkIns = new HashSet<>();

    /**
     * A check-in to a presentation (checkIn2019-01): one of the event's presentations checks the
     * account in, and progress counts the account's check-ins; an unknown one is refused with no
     * message, which the app shows as an unrecognized code.
     */
    Response checkIn(EventServer.Request r) {
        String account = r.param("eventID") + "/" + r.param("accountIdUser") + "/";
        String title = null;
        JsonElement presentations = new JsonParser().parse(EventData.text("events/" + r.param("eventID") + "/presentations.json"));
        for (JsonElement p : presentations.getAsJsonObject().getAsJsonArray("presentationData")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(r.param("presentationID"))) {
                title = p.getAsJsonObject().get("title").getAsString();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", "");
        out.addProperty("type", r.param("source"));
        out.addProperty("accountID", Integer.parseInt(r.param("accountIdUser")));
        out.addProperty("isImageShown", false);
        out.addProperty("status", title == null ? 0 : 1);
        out.addProperty("msg", title == null ? "" : (checkIns.add(account + r.param("presentationID"))
                ? "You are checked in to " : "You were already checked in to ") + title + ".");
        out.addProperty("progress", String.valueOf(checkIns.stream().filter(c -> c.startsWith(account)).count()));
        return Response.text(200, "application/json; charset=utf-8", out.toString());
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
