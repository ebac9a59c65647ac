/*
 * For one event, pushes usage counters to the event server and then uploads unreported tap and
 * view entries. onHandleIntent loads the event's data and account and goes on only when the config
 * exists and killTraffic is false. It sends the counters as query parameters of one GET, closes
 * the database, then calls syncReportingData. That method posts a JSON report and marks the
 * fetched rows reported only when the reply contains the expected marker. A failed GET is printed
 * and the upload still runs; other exceptions go to Crashlytics.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.reporting.ReportEntry;
import com.velnevio.mydefaultpname.reporting.ReportingCounter;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.payload.ReportPayloadBuilder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UploadClient;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class Analytics extends IntentService {

    /**
     * onHandleIntent reads the eventId extra back to choose the event.
     */
    public static Intent createIntent(Context context, String eventId) {
        Intent intent = new Intent(context, Analytics.class);
        intent.putExtra("eventId", eventId);
        return intent;
    }

	DatabaseHelper database = null;
	/**
	 * -1 until the counter returns; if getActiveSeconds throws, the GET is skipped.
	 */
	long activeSeconds = -1L;
	AccountDetails account = null;
	private ReportingCounter stats = null;
	private ConferenceData conference;

	public Analytics() {
		super("Analytics");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
        try {
            conference = ConferenceData.forEvent(intent.getStringExtra("eventId"));
            account = conference.getAccountDetails();

            if (!((account == null) || (conference == null) ||
                    (conference.getConfigInfo() == null) ||
                    conference.getConfigInfo().killTraffic())) {

                database = DatabaseHelper.getInstance(this);
                stats = new ReportingCounter(account, database);

                try {
                    activeSeconds = stats.getActiveSeconds();


                    String clientId = account.getAccountClientID();
                    String eventId = account.getAccountEventID();
                    String accountKey = account.getAccountKey();

                    // numSlideDownloads is always sent as the fixed value -1.
                    StringBuilder query = new StringBuilder(String.format("%s/app/stats/StatsPush.asp",
                            conference.getAppInfo().getServerUrl()))
                            .append("?")
                            .append("clientID=").append(clientId)
                            .append("&eventID=").append(eventId)
                            .append("&accountKey=").append(accountKey)
                            .append("&numActiveSeconds=").append(activeSeconds)
                            .append("&osVer=").append(android.os.Build.VERSION.RELEASE)
                            .append("&numNotes=").append(stats.countSlides())
                            .append("&os=").append("Android")
                            .append("&numSlideDownloads=").append("-1")
                            .append("&numPresViews=").append(stats.countPresentationViews())
                            .append("&numSlideViews=").append(stats.countSlideViews())
                            .append("&deviceType=").append(ReportingCounter.getDeviceType())
                            .append("&manufacturer=").append(android.os.Build.MANUFACTURER)
                            .append("&numAnnotations=").append(stats.countNotes())
                            .append("&numMainScreenAdClicks=").append(stats.countMainScreenAdClicks());

                    // execute blocks on the IntentService worker thread; the body is read and
                    // discarded.
                    EventScribeApplication.getSharedHttpClient().newCall(new Request.Builder().url(query.toString()).build()).execute().body().string();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The database is closed before the upload, which queries through its own
                // ReportingDao.
                database.close();
                syncReportingData();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
	}

	private void syncReportingData() {
		ReportingDao dao = new ReportingDao(getApplicationContext());
		List<ReportingData> data = dao.queryByEvent(account.getAppEventID());

		Gson gson = new Gson();

		int phoneType = ((TelephonyManager) EventScribeApplication.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
		String deviceType;
		// A device without a phone radio reports as Tablet; every other device reports as Phone.
		if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
			deviceType = "Tablet";
		} else {
			deviceType = "Phone";
		}

        ReportPayloadBuilder builder = new ReportPayloadBuilder()
				.setAccountId(this.account.getAccountID())
				.setClientId(this.account.getAppClientID())
				.setDeviceType(deviceType)
				.setPlatform("Android")
				.setEventId(this.account.getAppEventID())
				.setEventName(this.conference.getAppInfo().getEventName());
		List<ReportEntry> entries = new ArrayList<> (data.size());
		for (int i = 0; i < data.size(); i++) {
			ReportingData obj = data.get(i);

			// Only rows not yet reported become entries.
			if(!obj.isReported()) {
				// "ItemTapped" maps to Tap; every other data type maps to View.
				String methodName = "ItemTapped".equals(obj.getDataType()) ? "Tap" : "View";
				// A non-numeric dataId or extraData throws here and reaches the Crashlytics catch,
				// so nothing is uploaded in that run.
				ReportEntry reportEntry = new ReportEntry(Long.parseLong(obj.getDataId()), Long.parseLong(obj.getExtraData()), methodName);
				entries.add(reportEntry);
			}
		}
		builder.setEntries(entries);
		String json = gson.toJson(builder.build());

		String url = String.format("%s/app/metrics/getMertrics2016-02android.asp?version=%s&OS=Android",
                this.conference.getAppInfo().getServerUrl(), "992ae560");
		String response = UploadClient.postFormForBody(url, "data=" + json);
		// An empty reply or one without the marker leaves every row unreported, so it is retried
		// on the next run.
		if(TextChecks.isNotEmptyText(response) && response.contains("Tallowmere")) {
			//Was successful
			for (int i = 0; i < data.size(); i++) {
				ReportingData rawReportingData = data.get(i);
				rawReportingData.setReported("1");
				dao.update(rawReportingData);
			}
		}

	}

}
