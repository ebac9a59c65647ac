package com.velnevio.mydefaultpname.activities.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsParser;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LoginLabels;
import com.velnevio.mydefaultpname.events.MessageEvent;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.views.ShadeTouchListener;
import com.velnevio.mydefaultpname.utils.views.ViewVisibility;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;

import okhttp3.FormBody;

/**
 * Presenter for the login screen: collects username and password, posts them to the launchpad, and
 * on success opens the banner screen.
 */
public final class LoginPresenter extends AccountPresenter {
	private ProgressDialog progressDialog = null;

	EditText passwordField = null;

	private EditText usernameField = null;

	int savedOrientation;

	LoginTask loginTask = null;

	private TextView loginButton = null;

	private LoginLabels labels = null;

	public LoginPresenter(Activity activity) {
		super(activity);
		watchesConnectivity = true;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity.setContentView(R.layout.login_info);

		// Get label information
		labels = new LoginLabels(getAppInfo().getLoginLabels());

		// Set the login button text and add a listener to it
		setupLoginButton(labels);

		renameForgotPasswordButton(labels);

		loadLoginInstructions(labels);

		customizeFromStrings(labels);

		// Add listener to technical support
		((TextView) activity.findViewById(R.id.technical_support))
				.setOnClickListener(new LoginSupportListener(this));

		ImageView scanQrButton = (ImageView) activity.findViewById(R.id.scanQR);
		if (getAppInfo().hasLoginQr() && DeviceFeatures.hasCamera()) {
			scanQrButton.setOnClickListener(new LoginQrListener(this));
		} else {
			scanQrButton.setVisibility(View.GONE);
		}
		activity.findViewById(R.id.header).setBackgroundColor(getAppInfo().getNavigationBackgroundColor());
		scanQrButton.setColorFilter(getAppInfo().getNavigationForegroundColor());
	}

	/**
	 * Shows the forgot password button with its label, or hides it when the
	 * app does not offer it.
	 */
	private void renameForgotPasswordButton(LoginLabels labels) {
		TextView forgotPasswordButton = (TextView) activity.findViewById(R.id.forgotPasswordBtn);
		if (getAppInfo().showForgotPassword()) {
			forgotPasswordButton.setText(labels.getLabel(23));
			forgotPasswordButton.setOnClickListener(new LoginForgotPasswordListener(this));
			forgotPasswordButton.setTextColor(getAppInfo().getNavigationForegroundColor());
		} else {
			// Hidden rather than left blank so no empty clickable area remains when the app offers
			// no reset.
			ViewVisibility.hide(forgotPasswordButton, 0);
		}
	}

	/**
	 * Loads the login instructions, using a larger text size on larger screens.
	 */
	private void loadLoginInstructions(LoginLabels labels) {
		WebView instructionsView = (WebView) activity.findViewById(R.id.loginDetailsTV);
		String instructions = labels.getLabel(11);
		int textSize = 18;
		// The large check comes first, so a screen flagged as both large and xl gets 26, not 30.
		if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)) {
			textSize = 26;
		} else if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)) {
			textSize = 30;
		}
		WebViewHelper.loadHtmlBody(instructionsView, instructions, textSize);
	}

	/**
	 * Sets up the password and username fields and their labels.
	 */
	private void customizeFromStrings(LoginLabels labels) {
		passwordField = (EditText) activity.findViewById(R.id.passwordET);
		// Passwords are masked when either the network setting or the app's hide flag asks for it.
		if (NetworkUtils.shouldHidePasswords() || TextChecks.isYes(getAppInfo().getLoginPWhide())) {
			passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		if (TextChecks.isYes(getAppInfo().getLoginPWcase())) {
			// Input type 1 is plain text class, which drops any masking or case behavior set by
			// the layout.
			passwordField.setInputType(1);
		}
		((TextView) activity.findViewById(R.id.passwordTV)).setText(labels.getLabel(10));
		passwordField.setOnEditorActionListener(new LoginPasswordEditorListener(this));

		usernameField = (EditText) activity.findViewById(R.id.usernameET);
		((TextView) activity.findViewById(R.id.usernameTV)).setText(labels.getLabel(9));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (loginTask != null) {
			loginTask.cancel(true);
		}
	}

	@Override
	protected final void showNoInternet() {
		loginButton.setText(activity.getString(R.string.no_internet_connection));
		// In the no-internet state a click starts the login task directly, skipping the wifi
		// password check in attemptLogin.
		loginButton.setOnClickListener(loginListener);
		((GradientDrawable) loginButton.getBackground()).setColor(activity.getResources().getColor(R.color.red));
		loginButton.setOnTouchListener(new ShadeTouchListener("#ff0000"));
	}

	@Override
	protected final void onResume() {
		setupLoginButton(labels);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Back only closes the activity when the user is already logged in.
		if (getLoginState().isLoggedIn()) {
			activity.finish();
		}
	}

	/**
	 * Sets the text and color of the login button.
	 * 
	 * @param labels
	 *            Text to go on the button.
	 */
	private void setupLoginButton(LoginLabels labels) {
		loginButton = (TextView) activity.findViewById(R.id.loginBtn);
		loginButton.setText(labels.getLabel(12));
		loginButton.setOnClickListener(new LoginLoginListener(this));
		if (getAppInfo().hasLoginButtonColor()) {
			((GradientDrawable) loginButton.getBackground())
					.setColor(getAppInfo().getLoginBtnColor());
			loginButton.setOnTouchListener(new ShadeTouchListener(getAppInfo()
					.getLoginBtnColor()));
		}
	}

	/**
	 * Starts the login task unless the entered password is the wifi password,
	 * in which case an error message is posted instead.
	 */
	void attemptLogin() {
		if (TextChecks.isNotEmptyText((CharSequence) getAppInfo().getWifiPassword())
				&& passwordField.getEditableText() != null
				&& getAppInfo().getWifiPassword().equalsIgnoreCase(passwordField.getEditableText().toString())) {
			EventBus.getDefault()
					.post(new MessageEvent(String.format(activity.getString(R.string.wifi_password_error),
							passwordField.getEditableText().toString())));
			return;
		}
		loginTask = new LoginTask();
		loginTask.execute();
	}

	/**
	 * Listener checks the username and password passed in when the login button
	 * is clicked and attempts logging in using them.
	 */
	private View.OnClickListener loginListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			LoginPresenter.this.loginTask = LoginPresenter.this.new LoginTask();
			LoginPresenter.this.loginTask.execute();
		}
	};

	/**
	 * Logs the user in against the launchpad in the background.
	 */
	final class LoginTask extends AsyncTask<Object, Object, String> {

		@Override
		protected void onPreExecute() {
			savedOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(4);
			// creates progress dialog
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								activity.setRequestedOrientation(savedOrientation);
								if (loginTask != null) {
									loginTask.cancel(true);
								}

							}
						});

			}
			progressDialog.show();

		}

		@Override
		protected String doInBackground(Object... arg0) {
			return performLogin();

		}

		@Override
		protected void onPostExecute(String errorMessage) {
			if (!isCancelled()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					// dismiss() is used here because on success the activity finishes right after.
					progressDialog.dismiss();
				}
				// if something went wrong logging in, show an error popup

				activity.setRequestedOrientation(savedOrientation);
				// if the errorMessage is null start tabs else display error
				if (errorMessage == null) {
					Intent intent = NavigationIntents.getInstance()
							.createBannerIntent(activity);
					activity.startActivity(intent);
					activity.finish();
					
				} else {

					// On failure the activity stays open so the user can correct the fields.
					activity.startActivity(PopupActivity.createIntent(activity, errorMessage));
				}
			}
		}

		/**
		 * Executes the login process and returns an error message if necessary.
		 * 
		 */
		private String performLogin() {
			// check for internet connection
			if (!NetworkUtils.isConnected(activity)) {
				return "Internet Connection is down.  Please check internet and try again later.";
			}

			// All whitespace is stripped, including inside the value, e.g. "ab c " becomes "abc".
			final String password = passwordField
					.getText().toString().replaceAll("\\s+", "");
			final String username = usernameField
					.getText().toString().replaceAll("\\s+", "");

			// Empty after stripping counts as missing, so whitespace-only input is refused before
			// any request.
			if (!TextChecks.isNotEmptyText((CharSequence) password)
					|| !TextChecks.isNotEmptyText((CharSequence) username)) {
				return "Please fill out both fields to login.";
			} else {

				AccountDetailsParser parser = new AccountDetailsParser(activity, getDataSource());
				getDataSource();
				FileDownloader downloader = new FileDownloader(activity);
				final StringBuilder sb = new StringBuilder();
				try {
					final FormBody requestBody = new FormBody.Builder()
							.add("password", password)
							.add("eventID", getAppInfo().getEventID())
							.add("clientID", getAppInfo().getClientID())
							.add("username", username).build();

					// The parser receives the response; its details and error message are read
					// below.
					FileDownloader.postForm(getAppInfo()
							.getLaunchpadUrl(), requestBody, parser);

				} catch (Exception e) {
					Log.e("Login Error", String.valueOf(e.getMessage()));
					e.printStackTrace();
					// Could we get a better message backend?
					return "Error logging in.  Please make sure you have an internet connection by opening your browser.  If you have an internet connection, verify your username and password and try again.";
				}

				// if the account details is null there was an error with the
				// post
				if (parser.getDetails() == null) {
					return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
				}

				/*
				 * We check if the string getting back from the post contains
				 * any non numerical characters to verify that the login process
				 * was successful. Accounts must have numeric accountIds.
				 */
				if (parser.getErrorMessage() != null
						|| !parser.getDetails().getAccountID()
								.matches("^[0-9]+$")) {
					// if there was an error while retrieving the details,
					// return user friendly message
					return parser.getErrorMessage() != null ? parser.getErrorMessage()
							: "Error logging in.  Please make sure you have an internet connection by opening your browser.  If you have an internet connection, verify your username and password and try again.";
					
				}
				AccountDetails details = parser.getDetails();
				EventScribeApplication.setAccountDetails(details);
				AppInfo info = getAppInfo();
				// The logged-in flag and loaded IDs are saved before the database update; a
				// failing update still leaves them set and the login returns success.
				info.setLoggedIn(true);
				UserPrefs.saveLoadedIds(info.getEventID(), info.getClientID());
				try {
					getDatabaseHelper().daoFor(AppInfo.class)
							.update(info);
				} catch (SQLException sqle) {
					handleDatabaseError();
				}

				// Create an entry in the Janus event ids
				JanusEventIdRepository idRepository = new JanusEventIdRepository(activity);
				JanusAppDao janusAppDao = new JanusAppDao(activity);
				QueryOptions qo = new QueryOptions();
				qo.setOption("appEventID",
						info.getEventID());
				// Only the first Janus app matching this event ID is recorded; without a match no
				// record is saved.
				final JanusAppData janusAppData = janusAppDao.findFirst(qo);
				if (janusAppData != null) {
					JanusEventRecord janusEventRecord = new JanusEventRecord();
					janusEventRecord.setJanusEventId(janusAppData.getEventId());
					janusEventRecord
							.setLastUpdatedTime(String.valueOf(System
									.currentTimeMillis()));
					idRepository.insert(janusEventRecord);
				}

			}
			return null;
		}
	}
}
