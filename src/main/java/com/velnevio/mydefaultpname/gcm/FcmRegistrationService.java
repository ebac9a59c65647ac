/*
 * Registers the device's Firebase token with each conference's server, at most once per stored id.
 * When Google Play services are available, the intent carries a conference id and no id is stored
 * under that conference's preference key, the token is sent through NetworkRetry and saved only
 * after a successful send.
 */
package com.velnevio.mydefaultpname.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

public class FcmRegistrationService extends IntentService {
	/**
	 * Callers must set this extra; without a non-empty value, onHandleIntent does nothing.
	 */
	public static String EXTRA_CONFERENCE_ID = "conferenceIdExtra";

    private String conferenceId = null;
	public FcmRegistrationService() {
		super("GcmRegistrationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		conferenceId = intent.getStringExtra(EXTRA_CONFERENCE_ID);

		final boolean googlePlayAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        if (googlePlayAvailable
		    && TextChecks.isNotEmptyText(conferenceId)
		    && !TextChecks.isNotEmptyText(UserPrefs.getPrefs().getString("gcmRegistrationId" + conferenceId, null))) {
            final ConferenceData conference = ConferenceData.forEvent(conferenceId);

            // IntentService runs onHandleIntent on a worker thread, so NetworkRetry's blocking
            // sleeps do not stall the UI.
            final String registrationId = FirebaseInstanceId.getInstance().getToken();

            // The id is kept only once the server has it, so a failed registration is tried again.
            if (NetworkRetry.sendWithRetry(getApplicationContext(), String.format(
				"%s/app/notifications/DeviceInfoAndroid2013-03.asp?deviceId=%s&EventID=%s&ClientID=%s&AccountID=%s",
					conference.getAppInfo().getServerUrl(),
                registrationId,
                conference.getAccountDetails().getAccountEventID(),
                conference.getAccountDetails().getAccountClientID(),
                conference.getAccountDetails().getAccountID()))) {
                SharedPreferences.Editor prefEditor = UserPrefs.getPrefs().edit();
                prefEditor.putString("gcmRegistrationId" + conferenceId, registrationId);
                prefEditor.apply();
            }
		}
	}

}
