/*
 * Static factories for the Intents the navigation code starts. They cover a QueueService intent
 * with event and client IDs, a banner screen, sign-up, and DelegatedActivity intents that differ
 * only in the integer under activityDelegateExtraId. The factories share no state, so none of them
 * needs the singleton instance.
 */
package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class NavigationIntents {

    private static NavigationIntents instance = new NavigationIntents();

    private NavigationIntents() {
        
    }

    /**
     * instance is created eagerly when the class loads, so the null branch only runs if the field
     * has been reset.
     */
    public static NavigationIntents getInstance() {
        if (instance == null) {
            instance = new NavigationIntents();
        }
        
        return instance;
    }
    
    /**
     * Extras reach QueueService under fixed keys, and serviceableExtra is always 3 here.
     * conferenceData must not be null, since its IDs are read directly.
     */
    public static Intent createQueueIntent(Context context, ConferenceData conferenceData, String activityName, long elapseTime) {
        Intent queueIntent = new Intent(context, QueueService.class);
        queueIntent.putExtra("activityName", activityName);
        queueIntent.putExtra("elapseTime", elapseTime);
        queueIntent.putExtra("serviceableExtra", 3);
        queueIntent.putExtra("eventId", conferenceData.getEventID());
        queueIntent.putExtra("clientId", conferenceData.getClientID());
        
        return queueIntent;
    }
    
    public static Intent createDelegateIntent(Context c) {
        Intent i = new Intent(c, DelegatedActivity.class);
        i.putExtra("activityDelegateExtraId", 1);
        return i;
    }
    
    public static Intent createSettingsDelegateIntent(Context c) {
        Intent i = new Intent(c, DelegatedActivity.class);
        i.putExtra("activityDelegateExtraId", 2);
        return i;
    }

    public static Intent createSignUpIntent(Context c, AppInfo appInfo) {
        Intent intent;
        if(TextChecks.isNotEmptyText(appInfo.getCreateAccountUrl()))
        {
            String url = appInfo.getCreateAccountUrl();
            if (!url.toLowerCase().startsWith("http://")
                && !url.toLowerCase().startsWith("https://"))
                url = "http://" + url;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK allows this intent to be started from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else
        {
            intent = new Intent(c, DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 3);
        }
        return intent;
    }
    
    public static Intent createDelegateIntentFive(Context c) {
        Intent i = new Intent(c, DelegatedActivity.class);
        i.putExtra("activityDelegateExtraId", 5);
        return i;
    }
    
    public static Intent createDelegateIntentFour(Context c) {
        Intent i = new Intent(c, DelegatedActivity.class);
        i.putExtra("activityDelegateExtraId", 4);
        return i;
    }
    
    public static Intent createBannerIntent(Context c) {
        return new Intent(c, BannerActivity.class);
    }
    
    public static Intent createDelegateIntentSix(Context c) {
        Intent i = new Intent(c, DelegatedActivity.class);
        i.putExtra("activityDelegateExtraId", 6);
        return i;
    }

}
