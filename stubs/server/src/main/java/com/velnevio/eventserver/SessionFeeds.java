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

    /** The favourites of each account in each event, by FavPull's section ("event/account/section"). */
    private final Map<String, Set<String>> favourites = new HashMap<>();

    /** The other favourites that FavPush takes: the id parameter, FavPull's section, the word its sender looks for. */
    private static final String[][] KINDS = {
            {"presenterID", "presenter", "SYNC_KEY_PLACEHOLDER"},
            {"posterpresenterID", "posterpresenter", "Ravenholt"},
            {"whoID", "whoswho", "JDoe"},
            {"appUserID", "appusers", "YOUR_SECRET_HERE"},
            {"teamMemberID", "teammembers", "SYNC_KEY_PLACEHOLDER"}};

    /**
     * A favourite added (isScheduled 1) or removed (FavPush): kept for FavPull, answered with the
     * word that its sender looks for.
     */
    Response favPush(EventServer.Request r) {
        String[] kind = {"presentationID", "pres", "Thornbury"};
        for (String[] other : KINDS) {
            if (r.param(other[0]) != null) {
                kind = other;
            }
        }
        String id = r.param(kind[0]);
        if (id == null) {
            return Response.plain("0");
        }
        Set<String> ids = favourites.computeIfAbsent(r.param("eventID") + "/" + r.param("accountID") + "/" + kind[1], k -> new LinkedHashSet<>());
        if ("1".equals(r.param("isScheduled"))) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        return Response.plain(kind[2]);
    }

    /**
     * The account's favourites (FavPull): "pres-" and a JSON array of {id, source}, then a section
     * "&lt;kind&gt;-id,id" for each other kind that the account has, then the end mark.
     */
    Response favPull(EventServer.Request r) {
        String account = r.param("eventID") + "/" + r.param("accountID") + "/";
        JsonArray pres = new JsonArray();
        for (String id : favourites.getOrDefault(account + "pres", Set.of())) {
            JsonObject fav = new JsonObject();
            fav.addProperty("id", id);
            fav.addProperty("source", "android");
            pres.add(fav);
        }
        StringBuilder out = new StringBuilder("pres-" + pres);
        for (String[] kind : KINDS) {
            Set<String> ids = favourites.getOrDefault(account + kind[1], Set.of());
            if (!ids.isEmpty()) {
                out.append('&').append(kind[1]).append('-').append(String.join(",", ids));
            }
        }
        return Response.plain(out + "@@@Brightwater");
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
