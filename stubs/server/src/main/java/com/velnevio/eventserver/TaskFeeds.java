/*
 * Part of the event server stand-in: the scavenger hunt feeds of an event, from
 * sample/events/<id>/tasks.json (tasks, achievements, leaderboard players), and the achievements
 * that the app pushes, kept so that the next achievements pull returns them.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class TaskFeeds {

    /** Pushed achievements by event, account and task. */
    private final Map<String, JsonObject> pushed = new LinkedHashMap<>();

    private static JsonObject sample(String eventId) {
        JsonElement sample = EventData.json("events/" + eventId + "/tasks.json");
        return sample == null ? new JsonObject() : sample.getAsJsonObject();
    }

    private static JsonArray list(JsonObject sample, String name) {
        return sample.has(name) ? sample.getAsJsonArray(name) : new JsonArray();
    }

    /** taskList > task; the answer options go as they are (the app stores them undecoded). */
    EventServer.Response tasks(EventServer.Request r) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><taskList>");
        for (JsonElement t : list(sample(r.param("EventID")), "tasks")) {
            JsonObject task = t.getAsJsonObject().deepCopy();
            JsonElement answers = task.remove("answers");
            String xml = EventData.xml("task", task);
            sb.append(xml, xml.indexOf("<task>"), xml.length() - "</task>".length()).append("<answers>");
            for (JsonElement answer : answers.getAsJsonArray()) {
                sb.append("<ansOption>").append(answer.getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</ansOption>");
            }
            sb.append("</answers></task>");
        }
        return EventServer.Response.xml(sb.append("</taskList>").toString());
    }

    /** aList > a: the sample achievements, then those the account pushed (a later push of a task wins). */
    synchronized EventServer.Response achievements(EventServer.Request r) {
        Map<String, JsonObject> byTask = new LinkedHashMap<>();
        for (JsonElement a : list(sample(r.param("eventID")), "achievements")) {
            byTask.put(a.getAsJsonObject().get("tid").getAsString(), a.getAsJsonObject());
        }
        String prefix = r.param("eventID") + "/" + r.param("AccountID") + "/";
        for (Map.Entry<String, JsonObject> p : pushed.entrySet()) {
            if (p.getKey().startsWith(prefix)) {
                byTask.put(p.getValue().get("tid").getAsString(), p.getValue());
            }
        }
        JsonArray list = new JsonArray();
        byTask.values().forEach(list::add);
        JsonObject root = new JsonObject();
        root.add("a", list);
        return EventServer.Response.xml(EventData.xml("aList", root));
    }

    /** AchievementPush: accountID eventID clientID taskID answer status. */
    synchronized EventServer.Response push(EventServer.Request r) {
        String taskId = r.param("taskID");
        if (taskId == null || r.param("accountID") == null) {
            return EventServer.Response.text(400, "text/plain; charset=utf-8", "missing fields");
        }
        String key = r.param("eventID") + "/" + r.param("accountID") + "/" + taskId;
        JsonObject before = pushed.get(key);
        JsonObject a = new JsonObject();
        a.addProperty("id", "s" + taskId + "-" + r.param("accountID"));
        a.addProperty("tid", taskId);
        a.addProperty("status", "1".equals(r.param("status")) ? "1" : "0");
        a.addProperty("atmpts", String.valueOf(before == null ? 1 : before.get("atmpts").getAsInt() + 1));
        pushed.put(key, a);
        return EventServer.Response.plain("1");
    }

    /** huntData > player: the leaderboard that the config's leaderboardURL names. */
    EventServer.Response leaderboard(EventServer.Request r) {
        JsonObject root = new JsonObject();
        root.add("player", list(sample(r.param("EventID")), "players"));
        return EventServer.Response.xml(EventData.xml("huntData", root));
    }
}
