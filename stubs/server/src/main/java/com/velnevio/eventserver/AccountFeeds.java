/*
 * Stand-in for the account services of the event servers that EventData does not answer: the
 * personal-summary e-mail (the notes host's SummaryLauncherEmail), which answers "1" when it
 * knows the account key, as the app's SummaryEmailHandler expects; and the profile push
 * (appuserpush), whose share fields it keeps in the account, so that the account refresh returns them,
 * and whose photo (the form's "file") it keeps and serves at the account's AccountSharePhoto address.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class AccountFeeds {

    private final EventData data;
    /** The profile photos that the pushes carried, by account ID. */
    private final Map<String, byte[]> photos = new HashMap<>();

    AccountFeeds(EventData data) {
        this.data = data;
    }

    /** AccountKey AccountEventID AccountClientID: "1" when the summary goes to a known account. */
    EventServer.Response summaryEmail(EventServer.Request r) {
        return EventServer.Response.plain(data.findAccount("AccountKey", r.param("AccountKey")) != null ? "1" : "0");
    }

    /** The profile push, a multipart form: accountID and the share fields of the attendee profile. */
    EventServer.Response profilePush(EventServer.Request r) {
        JsonObject account = data.findAccount("AccountID", r.param("accountID"));
        if (account == null) {
            return EventServer.Response.notFound(r.path);
        }
        JsonObject details = account.getAsJsonObject("AccountDetails");
        String[][] fields = {{"firstName", "FirstName"}, {"lastName", "LastName"}, {"position", "Position"},
                {"org", "Organization"}, {"city", "City"}, {"state", "State"}, {"country", "Country"},
                {"email", "Email"}, {"cellPhone", "TelephoneCell"}, {"officePhone", "TelephoneOffice"},
                {"asf", "Flag"}, {"biography", "Biography"}};
        for (String[] field : fields) {
            if (r.param(field[0]) != null) {
                details.addProperty("AccountShare" + field[1], r.param(field[0]));
            }
        }
        if (r.files.get("file") != null) {
            photos.put(r.param("accountID"), r.files.get("file"));
            details.addProperty("AccountSharePhoto", "https://www.event-server.example/app/appusers/AccountPhoto.asp?accountID=" + r.param("accountID"));
        }
        return EventServer.Response.plain("1");
    }

    /** accountID: the profile photo that the account's last push carried. */
    EventServer.Response photo(EventServer.Request r) {
        byte[] jpeg = photos.get(r.param("accountID"));
        return jpeg == null ? EventServer.Response.notFound(r.path) : new EventServer.Response(200, "image/jpeg", jpeg);
    }
}
