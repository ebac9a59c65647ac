/*
 * Stand-in for the event web servers, which can't be had here.
 *
 * A small HTTP server (the JDK's com.sun.net.httpserver, loopback only) that answers the app's
 * requests from the sample event data in src/main/resources/sample (read by EventData) and keeps
 * what the app sends (accounts, profile changes, consents), so that a later download returns it.
 * Requests are routed by path alone: the app's /app/... paths are unique, and any other path is
 * looked up as a file under sample/files (images, PDFs, the home-screen grid, the connection check
 * page, the countries list). The app reaches it through the setting
 * -Deventserver.url=<base URL>, which the app's di/HttpModule reads.
 *
 * By hand:    mvn -q -f stubs/server/pom.xml package
 *             java -cp stubs/server/target/event-server-1.0.jar:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar com.velnevio.eventserver.EventServer 8080
 * In a test:  EventServer server = EventServer.start();   // a free loopback port
 *             System.setProperty(EventServer.SETTING, server.baseUrl());
 *             ...
 *             server.stop();
 */
package com.velnevio.eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class EventServer {

    /** The Java system property that points the app at a server: its base URL. */
    public static final String SETTING = "eventserver.url";

    /** One request as the app sent it: query and form fields together, and the raw query values. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        final Map<String, String> rawQuery;
        /** The files of a multipart form, by field name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> params, Map<String, String> rawQuery) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.rawQuery = rawQuery;
        }

        String param(String name) {
            return params.get(name);
        }
    }

    /** What goes back: a status, a content type and the bytes. */
    static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response xml(String text) {
            return text(200, "text/xml; charset=utf-8", text);
        }

        static Response plain(String text) {
            return text(200, "text/plain; charset=utf-8", text);
        }

        static Response notFound(String path) {
            return text(404, "text/plain; charset=utf-8", "Not found: " + path);
        }

        static Response text(int status, String type, String text) {
            return text == null ? notFound("") : new Response(status, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final EventData data = new EventData();
    private final PosterFeeds posters = new PosterFeeds();
    private final PeopleFeeds people = new PeopleFeeds();
    private final ExhibitorFeeds exhibitors = new ExhibitorFeeds();
    private final TaskFeeds tasks = new TaskFeeds();
    private final Map<String, Function<Request, Response>> routes = new HashMap<>();
    private final List<Request> received = new ArrayList<>();
    private final Map<String, Integer> failing = new HashMap<>();

    private EventServer(int port) throws IOException {
        route("/app/janus/JanusAndroid2019-01.asp", r -> data.janusJson());
        route("/app/janus/EventList2018-01.asp", r -> data.eventList(r.param("cid")));
        route("/app/containers/ContainerInfo2019-01.asp", r -> data.container(r.param("ContainerID")));
        // The container's loginFile names this path.
        route("/app/accounts/AccountLogin2019-01.asp", data::login);
        route("/app/accounts/AccountCreate2019-02.asp", r -> data.createAccount(r, false));
        route("/app/accounts/AccountCreateLimited2019-02.asp", r -> data.createAccount(r, true));
        route("/app/accounts/AccountQuery2019-01.asp", r -> data.accountQuery(r.param("Email")));
        route("/app/accounts/AccountRegister2013-01.asp", data::accountRegister);
        // The config's serverUrl + accountUpdateUrl name this path.
        route("/app/accounts/AccountUpdate2019-01.asp", data::accountUpdate);
        route("/app/events/EventInfo2018-01.asp", r -> data.config(r.param("EventID")));
        route("/app/privacy/getConsentForm2018-01.asp", r -> data.consentForm(r.param("EventID")));
        route("/app/privacy/pushConsent2018-01.asp", data::pushConsent);
        route("/app/posters/posterDocking2017-01.asp", posters::posters);
        route("/app/posters/PosterBookmark2015-01.asp", posters::bookmark);
        route("/app/posters/PosterNotesPushWIthImage2013-01.asp", posters::pushNotes);
        route("/app/posters/PosterNotesDocking2013-01.asp", posters::notes);
        NewsFeeds news = new NewsFeeds();
        route("/app/news/news2017-01.asp", news::news);
        route("/app/documents/dockingDocuments2018-01.asp", news::documents);
        route("/app/activityfeed/ActivityDocking2018-01.asp", news::activity);
        route("/app/photos/PhotoPush.asp", news::photo);
        route("/app/activityfeed/likePush2017-01.asp", news::like);
        route("/app/planner/commentPush2017-01.asp", news::comment);
        route("/app/activityfeed/FeedPhoto.asp", news::feedPhoto);
        route("/app/activityfeed/FeedPage.asp", news::feedPage);
        route("/app/maps/mapDocking2018-01.asp", news::maps);
        // People and messages (PeopleFeeds); the config names the who's who and team member URLs.
        route("/app/appusers/appusers2016-01.asp", r -> people.feed(r.param("EventID"), "appusers", "appuser"));
        route("/app/attendees/attendees2016-01.asp", r -> people.feed(r.param("EventID"), "attendeeInformation", "Atendee"));
        route("/app/whoswho/WhosWho2016-01.asp", r -> people.feed(r.param("EventID"), "whoData", "who"));
        route("/app/teammembers/TeamMembers2016-01.zip", r -> people.zip(r.param("EventID")));
        route("/app/messages/MessageDocking2016-01.asp", people::messages);
        route("/app/messages/MessagePush2016-01.asp", people::push);
        AccountFeeds accounts = new AccountFeeds(data);
        route("/app/notes/SummaryLauncherEmail.asp", accounts::summaryEmail);
        route("/app/appusers/appuserpush2016-03.asp", accounts::profilePush);
        route("/app/appusers/AccountPhoto.asp", accounts::photo);
        SessionFeeds sessions = new SessionFeeds();
        route("/app/schedules/dockingPres2016-01.asp", r -> sessions.presentations(r.param("EventID")));
        route("/app/schedules/Speaker2016-01.asp", r -> sessions.speakers(r.param("EventID")));
        route("/app/schedules/dockingSchedule2018-01.asp", r -> sessions.schedule(r.param("EventID")));
        route("/app/planner/FavPush2016-02.asp", sessions::favPush);
        route("/app/planner/FavPull2018-01.asp", sessions::favPull);
        route("/app/surveys/surveyDocking2014-01.asp", r -> sessions.surveys(r.param("eventID")));
        route("/app/surveys/surveyPushWithImage2014-01.asp", sessions::surveyAnswer);
        route("/app/checkins/checkIn2019-01.asp", sessions::checkIn);
        route("/app/exhibitors/exhibitorDocking.asp", exhibitors::booths);
        route("/app/exhibitors/BoothSync2016-01.asp", exhibitors::boothSync);
        route("/app/exhibitors/exNotesPush2015-01.asp", exhibitors::notesPush);
        route("/app/exhibitors/ExNotesDocking2013-01.asp", exhibitors::notes);
        route("/app/exhibitors/ExhibitorTrackingUpdate.asp", exhibitors::taken);
        route("/app/exhibitors/SendExhibitorInfo.asp", exhibitors::taken);
        route("/app/Tasks/tasks2014-01.asp", tasks::tasks);
        route("/app/Tasks/achievementsPull2014-01.asp", tasks::achievements);
        route("/app/tasks/AchievementPush2014-01.asp", tasks::push);
        // The config's leaderboardURL names this path.
        route("/app/Tasks/leaderboard2014-01.asp", tasks::leaderboard);
        route("/app/accounts/HermesCheckin2017-01.asp", new CheckinFeeds()::hermes);
        route("/app/stats/StatsPush.asp", new MetricsFeeds()::stats);
        route("/app/metrics/getMertrics2016-02android.asp", new MetricsFeeds()::metrics);
        UserDataFeeds userData = new UserDataFeeds();
        route("/app/userSchedules/UserScheduleDocking2016-01.asp", userData::userSchedule);
        route("/app/userSchedules/UserSchedulePush2016-01.asp", userData::userSchedulePush);
        // The slide notes that the slide show pushes, which its notes feed returns.
        SlideNotesFeeds slideNotes = new SlideNotesFeeds();
        route("/app/notes/NotesPushWithImage2019-02.asp", slideNotes::push);
        route("/app/notes/PresentationNotesDocking2019-01.asp", slideNotes::notes);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void route(String path, Function<Request, Response> handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** Starts a server on a free loopback port. */
    public static EventServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static EventServer start(int port) throws IOException {
        return new EventServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give as the setting, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        EventData.changes.clear();
    }

    /** The next n requests to the path (any case) get an error status, as a failing server gives. */
    public synchronized void failNext(String path, int n) {
        failing.put(path.toLowerCase(), n);
    }

    /** From now on serves the sample text file (a name under sample/) as the change makes it. */
    public void changeSample(String name, UnaryOperator<String> change) {
        EventData.changes.put(name, change);
    }

    /** The fields of each request the app sent to this path (any case), oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Request r : received) {
            if (r.path.equalsIgnoreCase(path)) {
                out.add(r.params);
            }
        }
        return out;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            received.add(request);
            Function<Request, Response> handler = routes.get(request.path.toLowerCase());
            if (failing.getOrDefault(request.path.toLowerCase(), 0) > 0) {
                failing.merge(request.path.toLowerCase(), -1, Integer::sum);
                response = Response.text(503, "text/plain; charset=utf-8", "Service unavailable");
            } else {
                response = handler != null ? handler.apply(request) : data.file(request.path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = Response.text(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> rawQuery = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        parseForm(query, params, rawQuery);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params, new HashMap<>());
        }
        // A base URL and a file name that both bring a '/' give "//": the path is read with one.
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Request request = new Request(exchange.getRequestMethod(), path, params, rawQuery);
        if (body.length > 0 && type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, request.files);
        }
        return request;
    }

    /** name=value&... into decoded values, and into values with only %XX decoded ('+' kept). */
    private static void parseForm(String form, Map<String, String> decoded, Map<String, String> raw) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            decoded.put(name, decode(value));
            raw.put(name, decode(value.replace("+", "%2B")));
        }
    }

    /** A multipart form: text fields into params, file fields (those with a filename) into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, end).contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The app puts some values into URLs unencoded: a stray '%' is kept as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        EventServer server = start(port);
        System.out.println("Event server stand-in at " + server.baseUrl()
                + "  (run the app with -D" + SETTING + "=" + server.baseUrl() + ")");
    }
}
