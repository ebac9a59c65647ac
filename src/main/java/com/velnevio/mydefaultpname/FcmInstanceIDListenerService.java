/*
 * Firebase instance-ID service that starts FcmRegistrationService whenever the token is refreshed,
 * using a plain intent with no extras.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;

import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Starts FcmRegistrationService when the InstanceID token is refreshed.
 */
public class FcmInstanceIDListenerService extends FirebaseInstanceIdService {
	
    @Override
    public final void onTokenRefresh() {
        Intent intent = new Intent(this, FcmRegistrationService.class);
        UserPrefs.getStringForIds("loadedEventID", "-1");
        startService(intent);
    }
}
