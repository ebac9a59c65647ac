/*
 * Stand-in for the event servers' people and message feeds: attendees, app users, who's who, team
 * members (as a zip, as the config's teamMemberZip names it) and messages, from
 * sample/people/<event id>.json. A message the app pushes is kept and returned by the next message
 * download of its sender and of its recipient.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnevio.eventserver.EventServer.Request;
import com.velnevio.eventserver.EventServer.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PeopleFeeds {

    private final List<JsonObject> pushed = new ArrayList<>();

    /** One list of the event's sample file under its root element, each item under the list's name. */
    Response feed(String eventId, String root, String item) {
        JsonElement people = EventData.json("people/" + eventId + ".json");
        if (people == null) {
            return Response.notFound(eventId);
        }
        JsonObject list = new JsonObject();
        list.add(item, people.getAsJsonObject().get(item));
        String xml = EventData.xml(root, list);
        // The attendee handler takes the ids it does not list as they come, not Base64 encoded.
        for (JsonElement a : item.equals("Atendee") ? list.getAsJsonArray(item) : new JsonArray()) {
            for (String id : new String[] {"appEventID", "appClientID"}) {
                byte[] value = a.getAsJsonObject().get(id).getAsString().getBytes(StandardCharsets.UTF_8);
                xml = xml.replace(id + ">" + Base64.getEncoder().encodeToString(value) + "<", id + ">" + new String(value, StandardCharsets.UTF_8) + "<");
            }
        }
        return Response.xml(xml);
    }

    /** The team member feed as a zip holding its XML. */
    Response zip(String eventId) {
        Response xml = feed(eventId, "teamMembers", "teamMemberData");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("TeamMembers.xml"));
            zip.write(xml.body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Response(xml.status, "application/zip", bytes.toByteArray());
    }

    /** The account's messages: those the sample sends it, and those pushed to or by it. */
    synchronized Response messages(Request r) {
        JsonElement people = EventData.json("people/" + r.param("EventID") + ".json");
        JsonArray all = people == null ? new JsonArray() : people.getAsJsonObject().getAsJsonArray("message");
        pushed.forEach(all::add);
        JsonArray mine = new JsonArray();
        for (JsonElement m : all) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("to").getAsString().equals(r.param("AccountID")) || o.get("from").getAsString().equals(r.param("AccountID"))) {
                mine.add(o);
            }
        }
        JsonObject list = new JsonObject();
        list.add("message", mine);
        return Response.xml(EventData.xml("messages", list));
    }

    /** A message sent by the app: kept for the next download. */
    synchronized Response push(Request r) {
        if (r.param("recipient") == null || r.param("message") == null || r.param("guid") == null) {
            return Response.text(400, "text/plain; charset=utf-8", "");
        }
        JsonObject m = new JsonObject();
        m.addProperty("guid", r.param("guid"));
        m.addProperty("title", r.param("subject"));
        m.addProperty("msg", r.param("message"));
        m.addProperty("from", r.param("AccountID"));
        m.addProperty("to", r.param("recipient"));
        m.addProperty("type", "m");
        m.addProperty("sentUnixTimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.addProperty("link", r.param("link"));
        pushed.add(m);
        return Response.plain("1");
    }
}
