/*
 * Turns integer home screen action codes into navigation. handleAction switches on the code, and
 * each case calls a Navigator method, starts an activity directly, issues a request object, or
 * sends a summary email. The constructor keeps the conference data and reads its config and
 * account once; the config is used by codes 3 and 34, the account by 27 and 32, and the session by
 * 26. Code 50 and any code not listed do nothing. Several codes call the same Navigator method and
 * differ only in the option number passed.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.NavigationOpenRequest;
import com.velnevio.mydefaultpname.permissions.NavigationRequest;
import com.velnevio.mydefaultpname.personal_summary.SummaryEmailSender;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

public final class TileNavigator implements TileAction {

    private ConfigInfo config;
    private AccountDetails account;
    private ConferenceData session;

    /**
     * The session must not be null, since its config and account are read right away. They are
     * read only here, so if getConfigInfo or getAccountDetails later returned different objects,
     * this navigator would keep the old ones.
     */
    public TileNavigator(final ConferenceData session) {
        this.config = null;
        this.account = null;
        this.session = null;
        this.session = session;
        this.config = session.getConfigInfo();
        this.account = session.getAccountDetails();
    }


    @Override
    public final void handleAction(final Activity activity, final int action) {
        switch (action) {
            case 1:
                Navigator.openMenuWithOptions(activity, 2, null);
                return;
            case 2:
                Navigator.openPosterMenu(activity, 3, null);
                return;
            case 3:
                // The config flag chooses between the default exhibitor map and the regular
                // exhibitor map.
                if (this.config.noExHub()) {
                    Navigator.openExhibitorMapDefault(activity);
                    return;
                } else {
                    Navigator.openExhibitorMap(activity);
                    return;
                }
            case 4:
                Navigator.openLandingScreen(activity);
                return;
            case 5:
                Navigator.openMenuWithOptions(activity, 14, null);
                return;
            case 6:
                Navigator.openEventInfo(activity);
                return;
            case 7:
                Navigator.openMapTraverse(activity);
                return;
            case 8:
                Navigator.openMessageSearch(activity);
                return;
            case 9:
                Navigator.openJanusLoad(activity);
                // The current activity is finished after the new screen is opened, so pressing
                // back does not return to it.
                activity.finish();
                return;
            case 10:
                Navigator.searchPresentationsByKey(activity, 5, null, null);
                return;
            case 11:
                Navigator.openMySchedule(activity);
                return;
            case 12:
                // Codes 12 and 13 cast the activity to BaseActivity, so calling them with any
                // other Activity type throws ClassCastException.
                new NavigationRequest((BaseActivity) activity).request();
                return;
            case 13:
                new NavigationOpenRequest((BaseActivity) activity).request();
                return;
            case 14:
                Navigator.openUniversalSearch(activity);
                return;
            case 15:
                Navigator.openSettings(activity, 0);
                return;
            case 16:
                Navigator.openMenuWithOptions(activity, 4, null);
                return;
            case 17:
                Navigator.openImageDownloader(activity);
                return;
            case 18:
                Navigator.openImageDownloaderBulk(activity);
                return;
            case 19:
                Navigator.openNewsSearch(activity);
                return;
            case 20:
                // The running app's own package name is passed to the store call.
                Navigator.openAppStore(activity, activity.getPackageName());
                return;
            case 21:
                Navigator.openPersonalSummary(activity);
                return;
            case 22:
                Navigator.openPresentationSpeakers(activity);
                return;
            case 23:
                Navigator.openAppUserSearch(activity);
                return;
            case 24:
                Navigator.openPosterSpeakers(activity);
                return;
            case 25:
                Navigator.openSearchWho(activity);
                return;
            case 26:
                launchSummary(activity);
                return;
            case 27:
                // The account key, event id and client id are filled into the three query
                // parameters in that order.
                Navigator.openUrl(activity, String.format("https://www.event-notes.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", new Object[]{this.account.getAccountKey(), this.account.getAccountEventID(), this.account.getAccountClientID()}));
                return;
            case 28:
                Navigator.openTaskSearch(activity);
                return;
            case 29:
                Navigator.openBoothSponsorSearch(activity);
                return;
            case 30:
                Navigator.openPhotoSearch(activity);
                return;
            case 31:
                Navigator.openAttendeeProfile(activity);
                return;
            case 32:
                Navigator.openAutoSignIn(activity, this.account);
                return;
            case 33:
                Navigator.openExhibitorMapWithFlag(activity);
                return;
            case 34:
                // The event JSON and its presentation settings must be non-null here. The browse
                // call gets an empty Bundle, the show-sessions flag, and the tabbed-by-day and
                // super-sessions flags.
                PresentationSettings settings = this.config.getEventJson().getPresentationSettings();
                Navigator.openSessionBrowse(activity, new Bundle(), this.config.showSessions(), settings.isTabbedBrowseByDayEnabled(), settings.isSuperSessionsEnabled());
                return;
            case 35:
                Navigator.openMenu(activity, 10);
                return;
            case 36:
                Navigator.openMenu(activity, 9);
                return;
            case 37:
                Navigator.searchPresentationsByKey(activity, 6, null, null);
                return;
            case 38:
                Navigator.searchPresentationsByKey(activity, 2, null, null);
                return;
            case 39:
                Navigator.openAttendeeSearch(activity);
                return;
            case 40:
                Navigator.openPosterSearchOption(activity, 1);
                return;
            case 41:
                Navigator.openMenu(activity, 12);
                return;
            case 42:
                Navigator.openPosterSearchOption(activity, 5);
                return;
            case 46:
                Navigator.searchPresentationsByKey(activity, 0, null, null);
                return;
            case 48:
                // The user search is opened directly, with a boolean "favorites" extra set to
                // true.
                Intent intent = new Intent(activity, AppUserSearchActivity.class);
                intent.putExtra("favorites", true);
                activity.startActivity(intent);
                return;
            // Code 50 is accepted but has the same effect as an unknown code: nothing happens.
            case 50:
                return;
            case 51:
                Navigator.openPresenterSearch(activity);
                return;
            case 52:
                Navigator.searchPresentationsByKey(activity, 12, null, null);
                return;
            case 54:
                activity.startActivity(DocumentSearchActivity.createIntent(activity));
                return;
            case 55:
                activity.startActivity(BodyMassIndexActivity.createIntent(activity));
                return;
            case 57:
                activity.startActivity(TutorialActivity.createIntent(activity, true));
                return;
            case 59:
                Navigator.openPosterSearchOption(activity, 2);
                return;
            case 60:
                Navigator.openPosterSearchOption(activity, 12);
                return;
            case 61:
                Navigator.openPosterSearchOption(activity, 13);
                return;
            // Unlisted codes, including gaps such as 43 or 47, return without any action or error.
            default:
                return;
        }
    }

    /**
     * Sends the personal summary email using the conference data captured in the constructor.
     */
    private void launchSummary(final Activity activity) {
        new SummaryEmailSender();
        SummaryEmailSender.sendSummaryEmail(activity, session);
    }
}
