/*
 * Sends a scanned QR payload to the event's check-in endpoint on the IntentService worker thread.
 * A scan handler builds the intent with createIntent and starts the service. onHandleIntent then
 * loads the event's data, calls the server and parses the reply. It posts the outcome on the
 * default EventBus, either as a timed popup event or as an ErrorEvent with the standard
 * connection-error text.
 */
package com.velnevio.mydefaultpname.hermes;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class HermesLoginService extends IntentService {

    /**
     * The extras are read back in onHandleIntent: eventId selects the ConferenceData, and who is
     * spliced into the query string as given, for example "PresenterID=7".
     */
    public static Intent createIntent(Context context, String payload, String who, String eventId) {
        Intent checkInIntent = new Intent(context, HermesLoginService.class);
        checkInIntent.putExtra("hermesQrCode", payload);
        checkInIntent.putExtra("whoParam", who);
        checkInIntent.putExtra("eventId", eventId);
        return checkInIntent;
    }

    public HermesLoginService() {
        super("HermesLoginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ConferenceData conferenceData = ConferenceData.forEvent(intent.getStringExtra("eventId"));
        ConfigInfo config = conferenceData.getConfigInfo();

        if (config != null && conferenceData.getAppInfo() != null && conferenceData.getAccountDetails() != null) {
            // The who value fills the bare %s between ClientID and source, so it must already be a
            // name=value pair; only the QR payload is URL-encoded.
            String url = String.format("%s/app/accounts/HermesCheckin2017-01.asp?EventID=%s&ClientID=%s&%s&source=android&hid=%s",
                                conferenceData.getAppInfo().getServerUrl(),
                                conferenceData.getEventID(),
                                conferenceData.getClientID(),
                                intent.getStringExtra("whoParam"),
                                Uri.encode(intent.getStringExtra("hermesQrCode")));

            final OkHttpClient httpClient = EventScribeApplication.getSharedHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            // onHandleIntent runs off the main thread, so the blocking execute() call is allowed
            // here.
            try {
                /*
                    Expected Hermes response: five fields separated by '|'
                    <marker>|...|<status>|<message>|<seconds to show>
                 */
                String body = httpClient.newCall(request).execute().body().string();
                // split drops trailing empty fields, so a reply whose last fields are empty gives
                // fewer than five parts and is shown as a connection error.
                String[] parts = body.split("\\|");
                if (parts.length != 5 || !"Brambleton".equals(parts[0])) {
                    showConnectionError();
                    return;
                }

                // Display the results
                int alertTime = (int) (1000f * Float.parseFloat(parts[4]));
                // The last field is seconds, scaled to milliseconds above: "2.5" becomes 2500.
                // Only the exact status "Success" shows the message plain; any other status wraps
                // it in red font markup.
                if ("Success".equals(parts[2])) {
                    postPopup(parts[3], alertTime);
                } else {
                    postPopup(String.format("<font color='#ff0000'>%s</font>", parts[3]), alertTime);
                }
            } catch (IOException e) {
                showConnectionError();
            }
        } else {
            // Records which of the three required objects was null before showing the generic
            // error.
            Crashlytics.logException(new ReportingException(
                    "Hermes Login Service has null value: " +
                            "config - " + (conferenceData.getConfigInfo() == null) +
                            " app - " + (conferenceData.getAppInfo() == null) +
                            " account - " + (conferenceData.getAccountDetails() == null)));
            showConnectionError();
        }
    }

    private static void postMessage(String detail) {
        EventBus.getDefault().post(new ErrorEvent(detail));
    }

    private void showConnectionError() {
        postMessage(getResources().getString(R.string.error_connecting_to_server));
    }

    private static void postPopup(String detail, int alertTime) {
        // Both outcomes use this one popup event type with fixed colour strings; only the text and
        // duration differ.
        EventBus.getDefault().post(new InsufficientAccessEvent(detail, alertTime, "#FFFFFF", "#000000"));
    }
}
