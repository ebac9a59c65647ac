/*
 * Stand-in for the account services of the event servers that EventData does not answer: the
 * personal-summary e-mail (the notes host's SummaryLauncherEmail), which answers "1" when it
 * knows the account key, as the app's SummaryEmailHandler expects; and the profile push
 * (appuserpush), whose share fields it keeps in the account, so that the account refresh returns them.
 */
package com.velnevio.eventserver;

import com.google.gson.JsonObject;

final class AccountFeeds {

    private final EventData data;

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
        return EventServer.Response.plain("1");
    }
}
