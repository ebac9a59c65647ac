package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnevio.eventserver.EventServer.Request;
import com.velnevio.eventserver.EventServer.Response;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in's slide notes: the note of a slide that the slide show pushes (NotesPushWithImage,
 * with the drawing as its image, which no feed of the app reads back), kept per account and event
 * by presentation, speaker and slide, so that the account's notes feed (PresentationNotesDocking)
 * returns them.
 */
final class SlideNotesFeeds {

    private final Map<String, Map<String, JsonObject>> notes = new HashMap<>();

    /** accountKey eventID presentationID presentationSlideNumber presentationSlideNotes ... v presenterID, file. */
    synchronized Response push(Request r) {
        if (r.param("presentationID") == null || r.param("presentationSlideNumber") == null) {
            return Response.text(400, "text/plain", "no presentationID or presentationSlideNumber");
        }
        String slide = r.param("presentationID") + "/" + r.param("presenterID") + "/" + r.param("presentationSlideNumber");
        Map<String, JsonObject> kept = notes.computeIfAbsent(r.param("AccountID") + "/" + r.param("eventID"), k -> new LinkedHashMap<>());
        JsonObject note = new JsonObject();
        note.addProperty("notesID", kept.containsKey(slide) ? kept.get(slide).get("notesID").getAsString() : String.valueOf(9001 + kept.size()));
        note.addProperty("notesUNIXstamp", String.valueOf(System.currentTimeMillis() / 1000));
        note.addProperty("notesPresentationID", r.param("presentationID"));
        note.addProperty("notesSlideNumber", r.param("presentationSlideNumber"));
        note.addProperty("notesText", r.param("presentationSlideNotes"));
        note.addProperty("notesBookmark", r.param("presentationSlideBookmark"));
        note.addProperty("notesU", "0");
        note.addProperty("notesSlideVersion", r.param("v"));
        note.addProperty("notesPresenterID", r.param("presenterID"));
        kept.put(slide, note);
        return Response.plain("1");
    }

    /** notes > note: the notes that the account pushed. EventID AccountID TimeStamp AccountKey. */
    synchronized Response notes(Request r) {
        JsonArray list = new JsonArray();
        notes.getOrDefault(r.param("AccountID") + "/" + r.param("EventID"), Map.of()).values().forEach(list::add);
        JsonObject root = new JsonObject();
        root.add("note", list);
        return Response.xml(EventData.xml("notes", root));
    }
}
