/*
 * For the event named in the intent, a foreground IntentService downloads the user's favorites and
 * hands them to the handlers from FavoritableRegistry. onHandleIntent loads the ConferenceData
 * into a field that fetchFavorites then reads to build the request URL, so that field must be set
 * before any fetch. The response is a list of type sections split on "&". Each section is a code
 * and an optional payload split on "-". Each known code first gets addFavorite, then its parsed
 * payload.
 */
package com.velnevio.mydefaultpname.favorites;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.presentations.BookmarkSync;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import okhttp3.Request;

/**
 * Pulls the user's favorites from the server and hands them to the handler
 * registered for each favorite type.
 */
public class FavoritesPull extends IntentService
{
    /**
     * Set at the start of each handled intent. IntentService handles intents one at a time on its
     * worker thread, so fetchFavorites sees the event of the intent in progress.
     */
    private ConferenceData conference = null;

    public FavoritesPull()
    {
        // The name labels the worker thread that IntentService creates.
        super("FavoritesPull");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // On O and later the notification comes from FileUtils.createSyncNotification; earlier
        // versions get a bare Notification. Both use id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, FileUtils.createSyncNotification(getApplicationContext()));
        }
        else {
            Notification notification = new Notification();
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // A null intent does nothing.
        if (intent != null) {

            final String conferenceId = intent.getStringExtra("conferenceId");

            // The id comes from the "conferenceId" extra. The result is kept in the field because
            // fetchFavorites takes no parameters.
            conference = ConferenceData.forEvent(conferenceId);

            // When offline, nothing is requested and nothing is stored.
            if (NetworkUtils.isConnected(getApplicationContext())) {
                // One first request plus at most two retries while the response stays empty, so at
                // most three requests. For example, empty, then empty, then data stops after the
                // third call with attempts at 2.
                int attempts = 0;
                String response = fetchFavorites();

                while (attempts < 2 && !TextChecks.isNotEmptyText(response)) {
                    response = fetchFavorites();
                    attempts++;
                }

                if (TextChecks.isNotEmptyText(response)) {
                    // A response without the fixed trailing marker is dropped whole, so a body cut
                    // short stores nothing. The marker is removed before parsing.
                    if (response.endsWith("@@@Brightwater")) {
                        response = response.replace("@@@Brightwater", "");
                        // Example: "ex-12,34&posters-7" splits into the sections "ex-12,34" and
                        // "posters-7".
                        final String[] types = response.split("&");
                        String[] entry;

                        for (String type : types) {
                            // entry[0] is the type code. A section with no "-", such as "ex",
                            // yields length 1 and so gets only addFavorite.
                            entry = type.split("-");

                            final Favoritable favoritable = FavoritableRegistry.getHandler(entry[0]);

                            // An unknown code is reported to Crashlytics as a non-fatal exception,
                            // and the loop goes on with the next section.
                            if (favoritable == null) {
                                final NullPointerException exception = new NullPointerException("Favoriteable is null: " + entry[0]);
                                Crashlytics.logException(exception);
                            }
                            else {
                                // Called for every known section, even one with no payload, before
                                // any ids or data are added.
                                favoritable.addFavorite(conference.getEventID());

                                // The data after the type is JSON for presentations and a comma separated id list otherwise
                                if (entry.length == 2 && EventScribeApplication.getConfigInfo() != null) {

                                    // Dispatch goes by handler class rather than code, so any
                                    // handler that is a BookmarkSync takes the Gson path.
                                    if (favoritable instanceof BookmarkSync) {
                                        // A JSON array of objects becomes a FavoriteData[] with
                                        // one element per object.
                                        FavoriteData[] data = (new Gson()).fromJson(entry[1], FavoriteData[].class);
                                        favoritable.addFavoriteSpeakers(conference.getEventID(), data);
                                    }
                                    else {
                                        // Example: payload "12,34,56" gives the ids "12", "34" and
                                        // "56". String.split drops trailing empty strings, so
                                        // "12,34," gives two ids.
                                        final String[] data = entry[1].split(",");
                                        favoritable.addFavoriteIds(conference.getEventID(), data);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the pull URL from the conference's server URL, account key, account event id and
     * account id, and returns the response body as text.
     */
    private String fetchFavorites()
    {
        // Any exception while building or running the request, or reading the body, leaves this
        // empty string. The retry loop in onHandleIntent treats that as a failed attempt.
        String fav = "";

        try {
            fav =
                    EventScribeApplication.getSharedHttpClient().newCall(
                            new Request.Builder()
                                    .url(
                                            String.format("%s/app/planner/FavPull2018-01.asp?accountKey=%s&eventID=%s&accountID=%s",
                                                    conference.getAppInfo().getServerUrl(),
                                                    conference.getAccountDetails().getAccountKey(),
                                                    conference.getAccountDetails().getAccountEventID(),
                                                    conference.getAccountDetails().getAccountID()
                                            )
                                    )
                                    .build()
                    ).execute().body().string();
        } catch (Exception ignored) {

        }

        return fav;
    }
}
