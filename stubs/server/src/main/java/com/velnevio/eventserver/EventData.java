package com.velnevio.eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnevio.eventserver.EventServer.Request;
import com.velnevio.eventserver.EventServer.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's data: the sample files under /sample on the class path, and the accounts, which
 * start from sample/accounts.json and change with what the app sends.
 *
 * Feeds are written as the app's SAX handlers read them: each JSON object of a sample file becomes
 * an element, each array repeats its element, and each leaf is Base64 text. A member whose name
 * ends in "json" and holds an object or array is a JSON text leaf (eventJson, bannerJson, ...).
 *
 * Dates in sample text files: ${day:N} is the Unix time (seconds) of midnight UTC N days from
 * today, ${date:N} that day as "MMMM d, yyyy" and ${mdy:N} as "M/d/yyyy", so the sample events
 * are always current.
 */
final class EventData {

    private static final Pattern DATE_TOKEN = Pattern.compile("\\$\\{(day|date|mdy):(-?\\d+)}");

    /** Changes that a test makes to sample text files (EventServer.changeSample), by name. */
    static final Map<String, UnaryOperator<String>> changes = new ConcurrentHashMap<>();

    private final JsonObject replies = json("replies.json").getAsJsonObject();
    private final JsonObject newAccount;
    private final JsonArray accounts;

    EventData() {
        JsonObject sample = json("accounts.json").getAsJsonObject();
        newAccount = sample.getAsJsonObject("newAccount");
        accounts = sample.getAsJsonArray("accounts");
    }

    // ---- feeds read from the sample files

    Response janusJson() {
        return new Response(200, "application/json; charset=utf-8", utf8(text("janus.json")));
    }

    /** The Janus event list: the apps of this container, and the container itself. */
    Response eventList(String containerId) {
        JsonArray apps = new JsonArray();
        for (JsonElement app : json("eventlist.json").getAsJsonArray()) {
            if (string(app, "eventID").equals(containerId) || csv(string(app, "containers"), containerId)) {
                apps.add(app);
            }
        }
        JsonObject list = new JsonObject();
        list.add("app", apps);
        return Response.xml(xml("superContainer", list));
    }

    /**
     * A container file, or for an event id (the app asks for an event picked from the event list
     * as a container) its container's info holding that event's appInfo alone.
     */
    Response container(String containerId) {
        JsonElement container = json("containers/" + containerId + ".json");
        if (container == null) {
            JsonObject parent = containerOf(containerId);
            if (parent == null) {
                return Response.notFound(containerId);
            }
            JsonObject app = appInfo(parent, containerId);
            JsonObject info = parent.getAsJsonObject("containerInfo").deepCopy();
            info.addProperty("title", string(app, "eventName"));
            info.addProperty("appID", containerId);
            info.addProperty("containers", containerId);
            JsonArray apps = new JsonArray();
            apps.add(app);
            JsonObject single = new JsonObject();
            single.add("containerInfo", info);
            single.add("appInfo", apps);
            container = single;
        }
        return Response.xml(xml("container", container));
    }

    Response config(String eventId) {
        JsonElement config = json("events/" + eventId + "/config.json");
        return config == null ? Response.notFound(eventId) : Response.xml(xml("configInfo", config));
    }

    Response consentForm(String eventId) {
        JsonElement form = json("events/" + eventId + "/consent.json");
        return form == null ? Response.notFound(eventId) : Response.xml(xml("consentForm", form));
    }

    /** Any other path: a file under sample/files. */
    Response file(String path) {
        // As a web server does, "//" (an image base URL that ends in "/" joined with "/" + name) is "/".
        path = path.replaceAll("/{2,}", "/");
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("..") || !name.contains(".")) {
            return Response.notFound(path);
        }
        byte[] body = resource("files" + path);
        if (body == null) {
            return Response.notFound(path);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "pdf", "application/pdf",
                "json", "application/json; charset=utf-8", "html", "text/html; charset=utf-8",
                "xml", "text/xml; charset=utf-8", "mp3", "audio/mpeg").getOrDefault(ext, "application/octet-stream");
        if (type.contains("charset")) {
            body = utf8(dates(new String(body, StandardCharsets.UTF_8)));
        }
        return new Response(200, type, body);
    }

    // ---- accounts

    /** The login form posted to the container's loginFile: username and password, or aid. */
    Response login(Request r) {
        String eventId = r.param("eventID");
        String aid = r.param("aid");
        String username = r.param("username") != null ? r.param("username") : r.param("Username");
        JsonObject account = null;
        if (aid != null && !aid.isEmpty()) {
            account = findAccount("AccountID", aid);
            if (account == null) {
                account = findAccount("AccountKey", aid);
            }
        } else if (username != null) {
            account = findAccount("AccountEmail", username);
            if (account != null && !string(account, "password").equals(r.param("password"))) {
                account = null;
            }
        }
        if (account == null) {
            return accountError("The username or password is not correct.");
        }
        if (!hasEvent(account, eventId)) {
            return accountError("This account is not registered for this event.");
        }
        return accountDetails(account, eventId);
    }

    /** AccountCreate / AccountCreateLimited: FirstName LastName Email ClientID EventID [EventCode] Option. */
    Response createAccount(Request r, boolean limited) {
        String eventId = r.param("EventID");
        String first = r.param("FirstName");
        String last = r.param("LastName");
        String email = r.param("Email");
        if (blank(first) || blank(last) || blank(email) || blank(eventId)) {
            return accountError("First name, last name and email are required.");
        }
        if (limited) {
            JsonObject app = appInfo(containerOf(eventId), eventId);
            if (app == null || !string(app, "eventCode").equalsIgnoreCase(String.valueOf(r.param("EventCode")))) {
                return accountError("The event code is not correct.");
            }
        }
        String password = password(r.rawQuery.get("Option"));
        JsonObject account = findAccount("AccountEmail", email);
        if (account != null) {
            if (!string(account, "password").equals(password == null ? "" : password)) {
                return accountError("An account with this email already exists.");
            }
        } else {
            long id = 0;
            for (JsonElement a : accounts) {
                id = Math.max(id, Long.parseLong(string(a.getAsJsonObject().get("AccountDetails"), "AccountID")));
            }
            id++;
            JsonObject details = newAccount.deepCopy();
            details.addProperty("AccountID", String.valueOf(id));
            details.addProperty("AccountKey", "KEY" + id);
            details.addProperty("AccountClientID", r.param("ClientID"));
            details.addProperty("AccountFirstName", first);
            details.addProperty("AccountLastName", last);
            details.addProperty("AccountEmail", email);
            account = new JsonObject();
            account.addProperty("password", password == null ? "" : password);
            account.add("events", new JsonArray());
            account.add("AccountDetails", details);
            accounts.add(account);
        }
        if (!hasEvent(account, eventId)) {
            account.getAsJsonArray("events").add(eventId);
        }
        return accountDetails(account, eventId);
    }

    /** Forgot password: the body is exactly 1 when an account has this email. */
    Response accountQuery(String email) {
        return Response.plain(findAccount("AccountEmail", email) != null ? "1" : "0");
    }

    /** Basic profile: EventID ClientID AccountID LastName FirstName [Email]. */
    Response accountRegister(Request r) {
        JsonObject account = findAccount("AccountID", r.param("AccountID"));
        if (account == null) {
            return Response.plain("0");
        }
        JsonObject details = account.getAsJsonObject("AccountDetails");
        set(details, "AccountFirstName", r.param("FirstName"));
        set(details, "AccountLastName", r.param("LastName"));
        set(details, "AccountEmail", r.param("Email"));
        return reply(r.path);
    }

    /** The config's accountUpdateUrl: accountID eventID clientID. */
    Response accountUpdate(Request r) {
        JsonObject account = findAccount("AccountID", r.param("accountID"));
        return account == null ? accountError("No such account.") : accountDetails(account, r.param("eventID"));
    }

    /** The signed consent form: eventID clientID signature accountID tcID privacyText. */
    Response pushConsent(Request r) {
        JsonObject account = findAccount("AccountID", r.param("accountID"));
        if (account == null || blank(r.param("tcID"))) {
            return Response.plain("0");
        }
        account.getAsJsonObject("AccountDetails").addProperty("privacyConsent", "1");
        return reply(r.path);
    }

    /** The word the real server answers a push with, which the app looks for. */
    private Response reply(String path) {
        for (Map.Entry<String, JsonElement> e : replies.entrySet()) {
            if (e.getKey().equalsIgnoreCase(path)) {
                return Response.plain(e.getValue().getAsString());
            }
        }
        return Response.plain("1");
    }

    JsonObject findAccount(String field, String value) {
        for (JsonElement a : accounts) {
            if (value != null && string(a.getAsJsonObject().get("AccountDetails"), field).equalsIgnoreCase(value)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static Response accountDetails(JsonObject account, String eventId) {
        JsonObject details = account.getAsJsonObject("AccountDetails").deepCopy();
        details.addProperty("AccountEventID", eventId);
        return Response.xml(xml("AccountDetails", details));
    }

    private static Response accountError(String message) {
        JsonObject errors = new JsonObject();
        errors.addProperty("accountErrors", message);
        return Response.xml(xml("AccountDetails", errors));
    }

    /** Option: Base64 of the URL-encoded password, or "null" when none was given. */
    private static String password(String option) {
        if (blank(option) || "null".equals(option)) {
            return null;
        }
        try {
            String encoded = new String(Base64.getMimeDecoder().decode(option), StandardCharsets.UTF_8);
            return URLDecoder.decode(encoded, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return option;
        }
    }

    /** The container file that holds an event's appInfo, from the containers the event list names for it. */
    private JsonObject containerOf(String eventId) {
        for (JsonElement app : json("eventlist.json").getAsJsonArray()) {
            if (!string(app, "eventID").equals(eventId)) {
                continue;
            }
            for (String containerId : string(app, "containers").split(",")) {
                JsonElement container = json("containers/" + containerId.trim() + ".json");
                if (container != null && appInfo(container.getAsJsonObject(), eventId) != null) {
                    return container.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject appInfo(JsonObject container, String eventId) {
        if (container != null) {
            for (JsonElement info : container.getAsJsonArray("appInfo")) {
                if (string(info, "eventID").equals(eventId)) {
                    return info.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- XML, JSON and sample files

    static String xml(String root, JsonElement value) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        element(sb, root, value);
        return sb.toString();
    }

    private static void element(StringBuilder sb, String name, JsonElement value) {
        boolean jsonLeaf = name.toLowerCase(Locale.ROOT).endsWith("json");
        if (value.isJsonArray() && !jsonLeaf) {
            for (JsonElement item : value.getAsJsonArray()) {
                element(sb, name, item);
            }
            return;
        }
        sb.append('<').append(name).append('>');
        if (value.isJsonObject() && !jsonLeaf) {
            for (Map.Entry<String, JsonElement> member : value.getAsJsonObject().entrySet()) {
                element(sb, member.getKey(), member.getValue());
            }
        } else {
            String text = value.isJsonPrimitive() ? value.getAsString() : value.isJsonNull() ? "" : value.toString();
            sb.append(Base64.getEncoder().encodeToString(utf8(text)));
        }
        sb.append("</").append(name).append('>');
    }

    /** A sample JSON file, or null when there is none. */
    static JsonElement json(String name) {
        String text = text(name);
        return text == null ? null : new JsonParser().parse(text);
    }

    /** A sample text file with its date tokens filled in, or null when there is none. */
    static String text(String name) {
        byte[] b = resource(name);
        return b == null ? null : dates(changes.getOrDefault(name, t -> t).apply(new String(b, StandardCharsets.UTF_8)));
    }

    private static byte[] resource(String name) {
        try (InputStream in = EventData.class.getResourceAsStream("/sample/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String dates(String text) {
        Matcher m = DATE_TOKEN.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(Long.parseLong(m.group(2)));
            String value = m.group(1).equals("day")
                    ? String.valueOf(day.atStartOfDay(ZoneOffset.UTC).toEpochSecond())
                    : day.format(DateTimeFormatter.ofPattern(m.group(1).equals("date") ? "MMMM d, yyyy" : "M/d/yyyy", Locale.US));
            m.appendReplacement(sb, value);
        }
        return m.appendTail(sb).toString();
    }

    private static String string(JsonElement object, String member) {
        JsonElement e = object == null ? null : object.getAsJsonObject().get(member);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void set(JsonObject object, String member, String value) {
        if (value != null) {
            object.addProperty(member, value);
        }
    }

    private static boolean csv(String list, String value) {
        for (String item : list.split(",")) {
            if (item.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean hasEvent(JsonObject account, String eventId) {
        for (JsonElement e : account.getAsJsonArray("events")) {
            if (e.getAsString().equals(eventId)) {
                return true;
            }
        }
        return false;
    }
}
