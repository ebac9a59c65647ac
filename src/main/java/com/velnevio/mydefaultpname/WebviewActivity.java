/*
 * Shows a web page in a WebView and lets that page start an app login through a JavaScript bridge
 * named "Android". onCreate sets up the WebView from the intent extras that createIntent writes.
 * When isLogin is set, it first clears form data, history and cookies. The page calls
 * JsBridge.sendData with an id, which is stored in eventId, and a LoginTask is started on the main
 * thread. The task shows a progress dialog, posts the id with the app's event and client ids,
 * stores the returned account details, then either opens the banner screen and finishes or shows
 * the error in a popup.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsParser;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.menus.WebViewMenuV2;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.sql.SQLException;

import okhttp3.FormBody;

/**
 * Launches a WebView inside of a {@link BaseActivity} for viewing page content.
 * This class also contains an addJavascriptInterface for talking with web pages 
 * in the WebView.
 */
public class WebviewActivity extends BaseActivity {

	/**
	 * Page address from the "webviewUrl" extra; onCreate loads it and setupActionBar hands it to
	 * WebViewMenuV2.
	 */
	protected String url;
	/**
	 * Created only in LoginTask.onPreExecute, then reused on later logins; it stays null until the
	 * first login starts.
	 */
	private ProgressDialog m_ProgressDialog = null;

	/**
	 * Written by JsBridge.sendData on the bridge's thread and read by performLogin in the
	 * background as the "aid" form field.
	 */
	private String eventId;

	// The orientation saved before the login runs, put back once it is done
	int savedOrientation;

	/**
	 * Creates a WebViewer intent allowing the display of a specific
	 * URL
	 * 
	 * @param context
	 * @return intent
	 */
	public static Intent createIntent(Context context, String url, boolean compassMenuOnly, boolean isLogin) {
		// These keys must match the ones onCreate and setupActionBar read back, including the
		// spelling of "compasseOnlyExtra".
		Intent wi = new Intent(context, WebviewActivity.class);
		wi.putExtra("webviewUrl", url);
		wi.putExtra("compasseOnlyExtra", compassMenuOnly);
		wi.putExtra("isLogin", isLogin);
		return wi;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// url is read before the base onCreate runs, so it is already set for anything the base
		// class does during creation.
		url = getIntent().getStringExtra("webviewUrl");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webviewer);
		WebView socialWebView = (WebView) findViewById(R.id.social_webview);
		socialWebView.clearCache(true);
		socialWebView.getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl, so the page's script can call the bridge as window.Android
		// from its first load.
		socialWebView.addJavascriptInterface(new JsBridge(this), "Android");

		// A login page starts from an empty session: form entries, back history and every cookie
		// are dropped, so no earlier account carries over.
		if (getIntent().getBooleanExtra("isLogin", false)) {
			socialWebView.clearFormData();
			socialWebView.clearHistory();
			// API 22 and up have removeAllCookies and flush; older versions must wrap the older
			// removal calls in a CookieSyncManager start, stop and sync.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Log.d("Webview Activity", "Using clearCookies code for API >=22");
				CookieManager.getInstance().removeAllCookies(null);
				CookieManager.getInstance().flush();
			} else {
				Log.d("Webview Activity", "Using clearCookies code for API <22");
				CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
				cookieSyncMngr.startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				cookieManager.removeSessionCookie();
				cookieSyncMngr.stopSync();
				cookieSyncMngr.sync();
			}
		} else {
			socialWebView.getSettings().setBuiltInZoomControls(true);
			socialWebView.getSettings().setSupportZoom(true);
		}
		// A wide viewport, overview mode and an initial scale of 1 together fit the page to the
		// screen width.
		socialWebView.getSettings().setUseWideViewPort(true);
		socialWebView.getSettings().setLoadWithOverviewMode(true);
		socialWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		socialWebView.setInitialScale(1);
		socialWebView.setBackgroundColor(Color.TRANSPARENT);
		socialWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		socialWebView.loadUrl(url);
		socialWebView.setWebViewClient(new WebviewClientHandler(this));
	}

	@Override
	protected void setupActionBar() {
		// With no event info, menu type 0 is used with the app's navigation color. Home screen
		// version 2 or higher uses the WebView menu when the compass-only extra is true, which is
		// also its default when the extra is absent, and otherwise uses menu type 16. Lower
		// versions leave actionBar untouched here.
		if (getEventInfo() == null) {
			actionBar = ActionBarFactory.create(0, getConferenceData());
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getAppInfo().getNavigationBackgroundColor()));
		} else if (getEventInfo().getHomeScreenVersion() >= 2) {
			if (getIntent().getBooleanExtra("compasseOnlyExtra", true)) {
				actionBar = new WebViewMenuV2(getConferenceData(), url);
			} else {
				actionBar = ActionBarFactory.create(16, getConferenceData());
			}
		}
	}

	/** Dismisses the login progress dialog. */
	static void dismissProgressDialog(WebviewActivity activity) {
		// Requires that a login has already started, because the dialog is only created in
		// LoginTask.onPreExecute.
		activity.m_ProgressDialog.dismiss();
	}

	/** Builds an e-mail intent with the given recipient, subject, body and CC. */
	static Intent createEmailIntent(String to, String subject, String body, String cc) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// CC is passed as one plain string, while the recipient is wrapped in a one-element array.
		emailIntent.putExtra(Intent.EXTRA_CC, cc);
		emailIntent.setType("message/rfc822");
		return emailIntent;
	}

	/**
	 * Creates an AsyncTask for performing the login.
	 * */
	final class LoginTask extends AsyncTask<Object, Object, String> {
		@Override
		protected final String doInBackground(Object[] args) {
			return performLogin();
		}

		@Override
		protected final void onPostExecute(String result) {
			String errorMessage = result;
			// A cancelled task skips all of this: no dismissal, no orientation restore and no
			// navigation.
			if (!isCancelled()) {
				if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
					m_ProgressDialog.dismiss();
				}
				setRequestedOrientation(savedOrientation);
				// A null result means success. The activity finishes after starting the banner
				// screen, so Back does not return to the login page.
				if (errorMessage == null) {
					NavigationIntents navInt = NavigationIntents.getInstance();
					startActivity(navInt.createBannerIntent(WebviewActivity.this));
					finish();
				} else {
					DeviceUtils.startPopup(WebviewActivity.this, null, errorMessage);
				}
			}

		}

		@Override
		protected final void onPreExecute() {
			// Saved here and restored in onPostExecute; the screen follows the sensor while the
			// dialog is up.
			savedOrientation = getRequestedOrientation();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if (m_ProgressDialog == null) {
				m_ProgressDialog = new ProgressDialog(WebviewActivity.this);
				m_ProgressDialog.setMessage(getString(R.string.connecting_prompt));
				m_ProgressDialog.setIndeterminate(true);
				m_ProgressDialog.setCancelable(true);
				m_ProgressDialog.setOnCancelListener(new WebviewCancelListener(WebviewActivity.this));
			}
			m_ProgressDialog.show();
		}

		/** Executes the connection to the server and processing of the data. */
		private String performLogin() {
			// Result contract: null on success; otherwise a message that onPostExecute shows in a
			// popup.
			String error = null;

			if (!NetworkUtils.isConnected(EventScribeApplication.getInstance())) {
				error = "Internet Connection is down.  Please check internet and try again later.";
			} else {
				WebviewActivity activity = WebviewActivity.this;
				ConferenceData conferenceData = getConferenceData();
				AccountDetailsParser parser = new AccountDetailsParser(activity, conferenceData);
				WebviewActivity context = WebviewActivity.this;
				getConferenceData();
				FileDownloader downloader = new FileDownloader(context);
				// The aid comes from the page, while the event and client ids come from the
				// current app info.
				FormBody form = new FormBody.Builder()
						.add("aid", eventId)
						.add("eventID", getAppInfo().getEventID())
						.add("clientID", getAppInfo().getClientID())
						.build();

				try {
					FileDownloader.postForm(getAppInfo().getLaunchpadUrl(), form, parser);
				} catch (Exception e) {
					error = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
					e.printStackTrace();
					return error;
				}

				// A null details object counts as a failed connection even when the post did not
				// throw. A non-null parser error is the server's refusal and is returned
				// unchanged.
				if (parser.getDetails() == null) {
					return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
				} else {
					if (parser.getErrorMessage() == null) {
						AccountDetails accountDetails = parser.getDetails();
						EventScribeApplication.setAccountDetails(accountDetails);
						AppInfo currentApp = activity.getAppInfo();
						// The app is marked logged in and its ids are saved to prefs before
						// AppInfo is written. A database failure goes to handleDatabaseError, yet
						// the login still returns success.
						currentApp.setLoggedIn(true);
						UserPrefs.saveLoadedIds(currentApp.getEventID(), currentApp.getClientID());

						// Save the app info now that it's logged in
						try {
							// The helper is fetched on first use because the field starts null.
							if (activity.databaseHelper == null) {
								activity.databaseHelper = DatabaseHelper.getInstance(activity.getApplicationContext());
							}
							activity.databaseHelper.daoFor(AppInfo.class).update(currentApp);
						} catch (SQLException e) {
							activity.handleDatabaseError();
						}
						JanusEventIdRepository janusRepo = new JanusEventIdRepository(activity);
						JanusAppDao jAppDao = new JanusAppDao(activity);
						QueryOptions options = new QueryOptions();
						options.setOption("appEventID", currentApp.getEventID());
						// Finds the Janus app row for this event id. A record holding its event id
						// and the current time in milliseconds, as a string, is inserted only when
						// a row exists.
						JanusAppData jAppData = jAppDao.findFirst(options);
						JanusEventRecord janusEventRecord = new JanusEventRecord();
						if(jAppData != null) {
							janusEventRecord.setJanusEventId(jAppData.getEventId());
							janusEventRecord.setLastUpdatedTime(""+System.currentTimeMillis());
							janusRepo.insert(janusEventRecord);
						}
					} else {
						// Login failed.
						return parser.getErrorMessage();
					}
				}
			}
			return error;
		}
	}

	final class JsBridge {
		Context context;

		JsBridge(Context ctx) {
			context = ctx;
		}

		@JavascriptInterface
		public final void sendData(String aid) {
			eventId = aid;
			// The page calls this on the bridge's own thread; the task starts on the main thread,
			// where its progress dialog can be shown.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each call builds a fresh task, because an AsyncTask instance can run only
					// once; the field then points to the newest one.
					loginTask = new LoginTask();
					loginTask.execute();
				}
			});
		}
	}

	/**
	 * The most recent login task, replaced on every sendData call.
	 */
	WebviewActivity.LoginTask loginTask = null;
	/**
	 * Filled in performLogin the first time it saves AppInfo.
	 */
	private DatabaseHelper databaseHelper = null;
}
