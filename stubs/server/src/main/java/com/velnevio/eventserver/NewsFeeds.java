package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnevio.eventserver.EventServer.Request;
import com.velnevio.eventserver.EventServer.Response;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's news, activity feed, photo, map and document feeds: each read from the event's
 * sample file under sample/events/<id>/, and what the app sends (posts, comments, likes, photos)
 * kept so that the next download returns it.
 */
final class NewsFeeds {

    /**
     * news2017-01: the items newer than UTS, and in head (one child element, as the app reads it)
     * the ids of all that the event still has, so that the app deletes the others.
     */
    Response news(Request r) {
        // An event without news has an empty list, as its server answers.
        JsonElement news = EventData.json("events/" + r.param("eventID") + "/news.json");
        long since = number(r.param("UTS"));
        StringBuilder head = new StringBuilder();
        JsonArray items = new JsonArray();
        for (JsonElement item : news == null ? new JsonArray() : news.getAsJsonObject().getAsJsonArray("newsItem")) {
            JsonObject o = item.getAsJsonObject();
            head.append(head.length() == 0 ? "" : ",").append(o.get("id").getAsString());
            if (number(o.get("uts").getAsString()) > since) {
                items.add(o);
            }
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("ids", head.toString());
        JsonObject out = new JsonObject();
        out.add("head", ids);
        out.add("newsItem", items);
        return Response.xml(plain(EventData.xml("news", out), "dateTime"));
    }

    /** Each event's posts: the sample file at first, then with what the app sent. */
    private final Map<String, JsonArray> posts = new HashMap<>();

    private JsonArray posts(String eventId) {
        return posts.computeIfAbsent(eventId, id -> {
            JsonElement feed = EventData.json("events/" + id + "/feed.json");
            return feed == null ? new JsonArray() : feed.getAsJsonObject().getAsJsonArray("activity").deepCopy();
        });
    }

    /** ActivityDocking2018-01: the event's posts in the channel (all of them for no channel). */
    Response activity(Request r) {
        String channel = r.param("channel");
        JsonArray out = new JsonArray();
        for (JsonElement post : posts(r.param("eventID"))) {
            if (channel == null || channel.isEmpty() || channel.equals(post.getAsJsonObject().get("channel").getAsString())) {
                out.add(post);
            }
        }
        JsonObject objects = new JsonObject();
        objects.add("activity", out);
        return Response.xml(EventData.xml("objects", objects));
    }

    /**
     * likePush2017-01: the account's like (likeChoice 1) or unlike (0) of a post, by its id; the
     * post's likeAccounts ("@@@"-separated) keep it.
     */
    Response like(Request r) {
        for (JsonElement post : posts(r.param("EventID"))) {
            JsonObject o = post.getAsJsonObject();
            if (o.get("id").getAsString().equals(r.param("activityID"))) {
                java.util.List<String> likes = new java.util.ArrayList<>(java.util.Arrays.asList(o.get("likeAccounts").getAsString().split("@@@")));
                likes.remove("");
                likes.remove(r.param("likeAccountID"));
                if ("1".equals(r.param("likeChoice"))) {
                    likes.add(r.param("likeAccountID"));
                }
                o.addProperty("likeAccounts", String.join("@@@", likes));
                return Response.plain("SYNC_KEY_PLACEHOLDER");
            }
        }
        return Response.notFound("activity " + r.param("activityID"));
    }

    /** The pictures of new posts, by the post's guid. */
    private final Map<String, byte[]> pictures = new HashMap<>();

    /**
     * commentPush2017-01: a comment on the post whose guid is commentGUID, or, for a guid the event
     * doesn't have, a new post in the channel, with its picture where one came.
     */
    Response comment(Request r) {
        JsonArray posts = posts(r.param("eventID"));
        String guid = r.param("commentGUID");
        for (JsonElement post : posts) {
            JsonObject o = post.getAsJsonObject();
            if (o.get("guid").getAsString().equals(guid)) {
                append(o, "commentAccounts", ",", r.param("accountID"));
                append(o, "commentTimes", "@@@", r.param("activityDate"));
                append(o, "commentText", "@@@", r.param("comment"));
                o.addProperty("dateUpdated", r.param("activityDate"));
                return Response.plain("1");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(900 + posts.size()));
        o.addProperty("guid", guid);
        o.addProperty("type", "post");
        o.addProperty("date", r.param("activityDate"));
        byte[] jpeg = r.files.get("file");
        if (jpeg != null) {
            pictures.put(guid, jpeg);
        }
        o.addProperty("photo", jpeg == null ? "" : "https://www.event-server.example/app/activityfeed/FeedPhoto.asp?guid=" + guid);
        java.awt.image.BufferedImage picture = jpeg == null ? null : image(jpeg);
        o.addProperty("photoWidth", picture == null ? "" : String.valueOf(picture.getWidth()));
        o.addProperty("photoHeight", picture == null ? "" : String.valueOf(picture.getHeight()));
        o.addProperty("accountID", r.param("accountID"));
        o.addProperty("commentAccounts", r.param("accountID"));
        o.addProperty("commentTimes", r.param("activityDate"));
        o.addProperty("commentText", r.param("comment"));
        o.addProperty("likeAccounts", "");
        o.addProperty("channel", r.param("channel"));
        o.addProperty("dateUpdated", r.param("activityDate"));
        posts.add(o);
        return Response.plain("1");
    }

    private static java.awt.image.BufferedImage image(byte[] bytes) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static void append(JsonObject o, String member, String separator, String value) {
        String old = o.get(member).getAsString();
        o.addProperty(member, old.isEmpty() ? value : old + separator + value);
    }

    /** The picture of a new post. */
    Response feedPhoto(Request r) {
        byte[] jpeg = pictures.get(r.param("guid"));
        return jpeg == null ? Response.notFound(r.path) : new Response(200, "image/jpeg", jpeg);
    }

    /**
     * The feed page that the config's activityfeed url names, which the app opens in its web view:
     * the posts of the event that efp ("clientID|eventID", Base64) names, each with its first text.
     */
    Response feedPage(Request r) {
        String[] ids = new String(Base64.getMimeDecoder().decode(r.rawQuery.get("efp")), StandardCharsets.UTF_8).split("\\|");
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement post : posts(ids[ids.length - 1])) {
            String text = post.getAsJsonObject().get("commentText").getAsString().split("@@@")[0];
            html.append("<p>").append(text.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        }
        return Response.text(200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    /** Each event's photos as the app sent them: photoGUID, caption, sharing, account and size. */
    private final Map<String, JsonArray> photos = new HashMap<>();

    /** PhotoPush: a photo the user took, with its JPEG. */
    Response photo(Request r) {
        if (r.param("photoGUID") == null || r.param("eventID") == null) {
            return Response.text(400, "text/plain; charset=utf-8", "photoGUID and eventID are required");
        }
        JsonObject photo = new JsonObject();
        for (String field : new String[] {"photoGUID", "photoCaption", "photoSharing", "accountID"}) {
            photo.addProperty(field, r.param(field));
        }
        byte[] jpeg = r.files.get("file");
        photo.addProperty("bytes", jpeg == null ? 0 : jpeg.length);
        photos.computeIfAbsent(r.param("eventID"), id -> new JsonArray()).add(photo);
        return Response.plain("1");
    }

    /** dockingDocuments2018-01: the event's documents, each with its assets. */
    Response documents(Request r) {
        return feed("documentInformation", "events/" + r.param("EventID") + "/documents.json");
    }

    /** The venue maps (the app's type 11): a label and an image URL each; none for an event without. */
    Response maps(Request r) {
        JsonElement maps = EventData.json("events/" + r.param("EventID") + "/maps.json");
        return Response.xml(EventData.xml("maps", maps == null ? new JsonObject() : maps));
    }

    private static Response feed(String root, String file) {
        JsonElement json = EventData.json(file);
        return json == null ? Response.notFound(file) : Response.xml(EventData.xml(root, json));
    }

    /** The app reads this element's text as it is, not as Base64. */
    private static String plain(String xml, String element) {
        Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String text = new String(Base64.getDecoder().decode(m.group(1)), StandardCharsets.UTF_8);
            m.appendReplacement(sb, Matcher.quoteReplacement("<" + element + ">" + text + "</" + element + ">"));
        }
        return m.appendTail(sb).toString();
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
