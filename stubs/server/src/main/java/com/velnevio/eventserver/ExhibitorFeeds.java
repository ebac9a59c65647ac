package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnevio.eventserver.EventServer.Request;
import com.velnevio.eventserver.EventServer.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's exhibitor feeds: the booth feed of an event (sample/exhibitors/<event>.json:
 * booths, their staff, the expo schedule) with each account's bookmark and visited flags as the
 * app last sent them, and the account's booth notes as the app pushed them.
 */
final class ExhibitorFeeds {

    /** accountID/boothID to the flags sent for that booth. */
    private final Map<String, Map<String, String>> flags = new HashMap<>();
    /** accountID/boothID to the last note pushed for that booth. */
    private final Map<String, JsonObject> notes = new HashMap<>();

    Response booths(Request r) {
        JsonElement feed = EventData.json("exhibitors/" + r.param("EventID") + ".json");
        if (feed == null) {
            return Response.notFound(r.param("EventID"));
        }
        JsonObject out = feed.getAsJsonObject().deepCopy();
        for (JsonElement booth : out.getAsJsonArray("boothData")) {
            Map<String, String> sent = flags.get(r.param("AccountID") + "/" + booth.getAsJsonObject().get("boothID").getAsString());
            if (sent != null) {
                sent.forEach(booth.getAsJsonObject()::addProperty);
            }
        }
        return Response.xml(EventData.xml("exhibitorInformation", out));
    }

    /** A booth's bookmark or visited flag (BoothSync). */
    Response boothSync(Request r) {
        Map<String, String> sent = flags.computeIfAbsent(r.param("accountID") + "/" + r.param("boothID"), k -> new HashMap<>());
        for (String flag : new String[] {"bookmarked", "visited"}) {
            if (r.param(flag) != null) {
                sent.put(flag, r.param(flag));
            }
        }
        return Response.plain("1");
    }

    /** A booth note pushed with its audio file, if any. */
    Response notesPush(Request r) {
        if (r.param("AccountID") == null || r.param("BoothID") == null) {
            return Response.text(400, "text/plain", "0");
        }
        JsonObject note = new JsonObject();
        note.addProperty("notesID", r.param("AccountID") + "-" + r.param("BoothID"));
        note.addProperty("notesUNIXstamp", String.valueOf(System.currentTimeMillis() / 1000));
        note.addProperty("notesEventID", r.param("EventID"));
        note.addProperty("notesClientID", r.param("ClientID"));
        note.addProperty("notesAccountID", r.param("AccountID"));
        note.addProperty("notesBoothID", r.param("BoothID"));
        note.addProperty("notesCompanyID", r.param("CompanyID"));
        note.addProperty("notesText", r.param("CompanyNotes"));
        byte[] audio = r.files.get("file");
        note.addProperty("notesAudioSize", String.valueOf(audio == null ? 0 : audio.length));
        notes.put(r.param("AccountID") + "/" + r.param("BoothID"), note);
        return Response.plain("1");
    }

    /** The account's booth notes (ExNotesDocking). */
    Response notes(Request r) {
        JsonArray list = new JsonArray();
        notes.forEach((key, note) -> {
            if (key.startsWith(r.param("AccountID") + "/")) {
                list.add(note);
            }
        });
        JsonObject root = new JsonObject();
        root.add("exNote", list);
        return Response.xml(EventData.xml("exNotes", root));
    }

    /** What the GET uploads (booth tracking, send my info) answer when taken: the token they check. */
    Response taken(Request r) {
        return Response.plain("REPLACE_WITH_ACCESS_KEY");
    }
}
