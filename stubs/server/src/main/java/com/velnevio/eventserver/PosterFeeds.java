package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnevio.eventserver.EventServer.Request;
import com.velnevio.eventserver.EventServer.Response;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's poster feeds: the posters of an event (posterDocking) from
 * sample/events/<EventID>/posters.json, written as EventData writes every feed, and the poster
 * bookmarks (PosterBookmark) and notes (PosterNotesPush) that the app sends, kept per account, so
 * that the next posterDocking and PosterNotesDocking return them.
 */
final class PosterFeeds {

    private final Set<String> bookmarks = new HashSet<>();
    private final Map<String, Map<String, String>> notes = new HashMap<>();

    /** AppEventID EventID ClientID PLT AccountID aal. */
    Response posters(Request r) {
        JsonElement sample = EventData.json("events/" + r.param("EventID") + "/posters.json");
        JsonObject feed = sample == null ? new JsonObject() : sample.getAsJsonObject();
        if (feed.has("posterData")) {
            for (JsonElement poster : feed.getAsJsonArray("posterData")) {
                JsonObject p = poster.getAsJsonObject();
                String key = r.param("AccountID") + "/" + p.get("id").getAsString();
                p.addProperty("bookmarked", bookmarks.contains(key) ? "1" : "0");
            }
        }
        return Response.xml(EventData.xml("eventInformation", feed));
    }

    /** EventID ClientID AccountID posterid AccountKey posterBookmark ... */
    Response bookmark(Request r) {
        String key = r.param("AccountID") + "/" + r.param("posterid");
        if ("1".equals(r.param("posterBookmark"))) {
            bookmarks.add(key);
        } else {
            bookmarks.remove(key);
        }
        return Response.plain("YOUR_REQUEST_KEY");
    }

    /** AccountID ... ClientID EventID PosterID PosterNotes. */
    Response pushNotes(Request r) {
        if (r.param("PosterID") == null) {
            return Response.text(400, "text/plain", "no PosterID");
        }
        notes.computeIfAbsent(r.param("AccountID") + "/" + r.param("EventID"), k -> new HashMap<>())
                .put(r.param("PosterID"), String.valueOf(r.param("PosterNotes")));
        return Response.plain("1");
    }

    /** EventID AccountID TimeStamp aal. */
    Response notes(Request r) {
        JsonArray list = new JsonArray();
        notes.getOrDefault(r.param("AccountID") + "/" + r.param("EventID"), Map.of()).forEach((id, text) -> {
            JsonObject note = new JsonObject();
            note.addProperty("notesPosterID", id);
            note.addProperty("notesText", text);
            list.add(note);
        });
        JsonObject feed = new JsonObject();
        feed.add("notes", list);
        return Response.xml(EventData.xml("posterNotes", feed));
    }
}
