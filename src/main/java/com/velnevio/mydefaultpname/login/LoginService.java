/*
 * Runs a login for one event on IntentService's worker thread. It posts the account, event and
 * client IDs as a form to the launchpad URL of the stored AppInfo for the event, and
 * AccountDetailsParser reads the response. On success it stores the account details on the
 * application, marks the matching AppInfo logged in, saves its IDs to UserPrefs, records a Janus
 * event entry when a linked JanusAppData exists, and posts LoginMarker. Failures are posted as
 * EventBus messages instead: a StringHolder toast when offline and an ErrorEvent popup otherwise.
 */
package com.velnevio.mydefaultpname.login;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsParser;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class LoginService extends IntentService {
    public LoginService() {
        super("LoginService");
    }

    /**
     * onHandleIntent reads the extras back by these keys and sends them unchanged as the aid,
     * eventID and clientID form fields.
     */
    public static Intent newIntent(Context context, String aid, String eventId, String clientId) {
        Intent intent = new Intent(context, LoginService.class);
        intent.putExtra("accountIdExtra", aid);
        intent.putExtra("eventIdExtra", eventId);
        intent.putExtra("clientIdExtra", clientId);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The connection check runs before the null-intent check, so a null intent while offline
        // still posts the message.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            EventBus.getDefault().post(new StringHolder("Internet Connection is down.  Please check internet and try again later."));
            return;
        }

        if (intent == null) {
            return;
        }

        final String eventId = intent.getStringExtra("eventIdExtra");
        final String clientId = intent.getStringExtra("clientIdExtra");
        final String aid = intent.getStringExtra("accountIdExtra");

        AccountDetailsParser parser = new AccountDetailsParser(getApplicationContext(),
                eventId, clientId);

        new FileDownloader(getApplicationContext());
        FormBody loginRequest = new FormBody.Builder()
                .add("aid", aid)
                .add("eventID", eventId)
                .add("clientID", clientId)
                .build();

        try {
            // If no AppInfo matches the requested ID, the NullPointerException this causes is
            // caught here and gives the same error as a network failure.
            FileDownloader.postForm(getAppInfo(eventId).getLaunchpadUrl(), loginRequest, parser);

        } catch (Exception e) {
            showError("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.");
            return;
        }

        // A post that returns without filling the parser counts as a connection failure as well.
        if (parser.getDetails() == null) {
            showError("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.");
            return;
        }

        // A server error message is shown as-is, and nothing local changes.
        if (parser.getErrorMessage() == null) {
            AccountDetails accountDetails = parser.getDetails();
            EventScribeApplication.setAccountDetails(accountDetails);

            // The lookup uses the event ID returned by the server, not the one requested. If no
            // local AppInfo matches it, an error is posted instead.
            AppInfo appInfo = getAppInfo(accountDetails.getAppEventID());
            if (appInfo == null) {
                showError("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.");
                return;
            }
            appInfo.setLoggedIn(true);

            UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());

            AppInfoDao appDao = new AppInfoDao(getApplicationContext());
            appDao.update(appInfo);

            JanusEventIdRepository janDao = new JanusEventIdRepository(getApplicationContext());
            JanusAppDao janusAppDao = new JanusAppDao(getApplicationContext());
            QueryOptions queryOptions = new QueryOptions();
            // The Janus lookup is keyed by the app's event ID. The stored record takes the Janus
            // app's own event ID and the current time in milliseconds as a string.
            queryOptions.setOption("appEventID", appInfo.getEventID());
            JanusAppData janusAppData = janusAppDao.findFirst(queryOptions);
            JanusEventRecord janusEventDao = new JanusEventRecord();


            if (janusAppData != null) {
                janusEventDao.setJanusEventId(janusAppData.getEventId());
                janusEventDao.setLastUpdatedTime("" + System.currentTimeMillis());
                janDao.insert(janusEventDao);
            }

            EventBus.getDefault().post(new LoginMarker());
        } else {
            showError(parser.getErrorMessage());
        }
    }

    private static void showError(String message) {
        EventBus.getDefault().post(new ErrorEvent(message));
    }

    /**
     * Returns the first AppInfo whose eventID matches, or null when there is none, which is why
     * callers check for null.
     */
    private AppInfo getAppInfo(String eventId) {
        AppInfoDao appDao = new AppInfoDao(getApplicationContext());
        QueryOptions options = new QueryOptions();
        options.setOption("eventID", eventId);
        return appDao.findFirst(options);
    }
}
