/*
 * Stand-in for the account services of the event servers that EventData does not answer: the
 * personal-summary e-mail (the notes host's SummaryLauncherEmail), which answers "1" when it
 * knows the account key, as the app's SummaryEmailHandler expects.
 */
package com.velnevio.eventserver;

final class AccountFeeds {

    private final EventData data;

    AccountFeeds(EventData data) {
        this.data = data;
    }

    /** AccountKey AccountEventID AccountClientID: "1" when the summary goes to a known account. */
    EventServer.Response summaryEmail(EventServer.Request r) {
        return EventServer.Response.plain(data.findAccount("AccountKey", r.param("AccountKey")) != null ? "1" : "0");
    }
}
