/*
 * Builds the forgot-password screen from the login labels and lets the user pick a transmit method
 * and submit an email. It then runs a background request that asks the server to send reset
 * details. A submit click copies the email field into email and starts a ResetPasswordTask; this
 * happens through ForgotSubmitListener, or through the inline listener in the no-internet state.
 * The task locks orientation, shows a cancelable progress dialog and sends a GET with the email,
 * event ID and transmit method. It then restores orientation and shows a toast or an error popup.
 * The fields savedOrientation, resetTask, emailField and email are package-private because the
 * listener classes share them, so onCreate must run before any click.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.delimited.LoginLabels;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.views.ShadeTouchListener;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ForgotPasswordPresenter extends AccountPresenter {

	/**
	 * Holds the orientation requested before a task overrides it; onPreExecute writes it, and
	 * onPostExecute and ForgotCancelListener read it back.
	 */
	int savedOrientation;
	private ProgressDialog progressDialog = null;
	EditText emailField = null;
	/**
	 * The latest reset task, or null before the first submit; onDestroy and the cancel listener
	 * cancel it.
	 */
	ResetPasswordTask resetTask = null;
	String email;
	
	/**
	 * The zero-based position of the chosen spinner item, as text, sent as the transmitmethod
	 * query value; it starts at "0" to match the first item before any selection event.
	 */
	String transmitMethod = "0";
	private List<String> transmitMethods;

	private LoginLabels labels = null;
	private TextView submitButton = null;
	
	public ForgotPasswordPresenter(Activity activity) {
		super(activity);
		watchesConnectivity = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity.setContentView(R.layout.forgot_password);

		labels = new LoginLabels(getAppInfo().getLoginLabels());

		// Must come after setContentView, because the button is looked up in the inflated layout.
		setupSubmitButton(labels);

		WebViewHelper.loadHtmlBody(
				(WebView) activity.findViewById(R.id.forgotPasswordDetailsTV),
				labels.getLabel(15),
				WebViewHelper.getTitleTextSize());
		
		((TextView) activity.findViewById(R.id.emailTV)).setText(labels
				.getLabel(18));
		emailField = (EditText) activity.findViewById(R.id.emailET);
		
		final Spinner spinner = (Spinner) activity.findViewById(R.id.transmit_method_spinner);
		// Copied into an ArrayList so the adapter gets its own list rather than the fixed-size
		// view returned by Arrays.asList.
		transmitMethods = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.transmit_methods)));
		final ArrayAdapter<String> methodOptions = new ArrayAdapter<>(activity, R.layout.forgot_password_spinner, transmitMethods);
		methodOptions.setDropDownViewResource(R.layout.forgot_password_spinner_item);
		spinner.setAdapter(methodOptions);
		// Selection events keep transmitMethod in step with the spinner position.
		spinner.setOnItemSelectedListener(spinnerListener);

		((TextView) activity.findViewById(R.id.technical_support))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Navigator.openLink(activity,
								"https://www.eventhelp.example/support/index.asp?EventID="
										+ getAppInfo().getEventID());
					}
				});

	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancelling makes isCancelled true, so onPostExecute skips its UI work for this activity.
		if (resetTask != null) {
			resetTask.cancel(true);
		}
	}

	/**
	 * AsyncTask which requests a password reset for an attendee.
	 */
	final class ResetPasswordTask extends AsyncTask<Object, Object, String> {

		@Override
		protected void onPreExecute() {
			// Records the current requested orientation before overriding it, so onPostExecute or
			// the cancel listener can put it back.
			savedOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(4);
			
			// creates progress dialog popup
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
			progressDialog.setIndeterminate(true);
			// Cancelable, so dismissing the dialog triggers ForgotCancelListener, which restores
			// orientation and cancels the task.
			progressDialog.setCancelable(true);
			progressDialog
					.setOnCancelListener(new ForgotCancelListener(ForgotPasswordPresenter.this));

			progressDialog.show();

		}

		@Override
		protected String doInBackground(Object... arg0) {
			// check for internet connection
			if (!NetworkUtils.isConnected(activity)) {
				// Runs on the background thread; any non-null result counts as failure in
				// onPostExecute.
				return "Internet Connection is down.  Please check internet and try again later.";
			}

			/*
			 * Sends the reset password request to the server.
			 */

			String email = Uri.encode(ForgotPasswordPresenter.this.email);
			String eventID = getAppInfo().getEventID();
			
			String urlString = String
					.format("%s/app/accounts/AccountQuery2019-01.asp?Email=%s&EventID=%s&transmitmethod=%s",
							getAppInfo().getServerUrl(), email, eventID, transmitMethod);
			
			// Success only when responseEquals matches the response against "1"; any other outcome
			// returns "Error".
			if (!HttpUtils
					.responseEquals(urlString, "1")) {
				// something went wrong with the reset in the first place.
				return "Error";
			} else {
				return null;
			}

		}

		@Override
		protected void onPostExecute(String error) {
			// A cancelled task does no UI work here.
			if (!isCancelled()) {
				/*
				 * If an error occured show a popup dialog telling the user
				 * otherwise just toast saying success.
				 */
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.hide();
				}
				
				activity.setRequestedOrientation(savedOrientation);
				// Null means success. On failure the returned text is not shown, because the popup
				// uses a fixed string resource filled with "Access Key".
				if (error == null) {
					Toast.makeText(activity, "Please check your email.",
							Toast.LENGTH_LONG).show();
				} else {
					DeviceUtils
							.startPopup(
									activity,
									null,
									String.format(
											activity.getString(R.string.retrieve_access_key_error),
											"Access Key"));
				}
			}
		}
	}

	@Override
	protected final void showNoInternet() {
		// Turns the button red with a no-internet label; clicking it still starts a reset task,
		// and that task's connectivity check returns the no-internet message.
		submitButton.setText(activity.getString(R.string.no_internet_connection));
		submitButton.setOnClickListener(submitListener);
		((GradientDrawable) submitButton.getBackground()).setColor(activity.getResources().getColor(R.color.red));
		submitButton.setOnTouchListener(new ShadeTouchListener("#ff0000"));
	}

	@Override
	protected final void onResume() {
		// Rebuilds the button, replacing the no-internet text and listener set by showNoInternet.
		setupSubmitButton(labels);
	}
	
	/**
	 * Sets the text and color of the submit button.
	 * 
	 * @param labels
	 *            Text to go on the button.
	 */
	private void setupSubmitButton(LoginLabels labels) {
		// Looked up on each call, so this depends on the layout set in onCreate.
		submitButton = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
		submitButton.setText(labels.getLabel(14));
		submitButton.setOnClickListener(new ForgotSubmitListener(this));
		// Without a configured login button color, the background keeps the color it already has.
		if (getAppInfo().hasLoginButtonColor()) {
			((GradientDrawable) submitButton.getBackground()).setColor(
							getAppInfo().getLoginBtnColor());
			submitButton.setOnTouchListener(new ShadeTouchListener(getAppInfo()
					.getLoginBtnColor()));
		}
	}
	
	/**
	 * Listener reads the entered email when the submit button is clicked and
	 * starts the reset password task.
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Same steps as ForgotSubmitListener: read the email, then start a new task.
			ForgotPasswordPresenter.this.email = ForgotPasswordPresenter.this.emailField.getText().toString();
			ForgotPasswordPresenter.this.resetTask = ForgotPasswordPresenter.this.new ResetPasswordTask();
			ForgotPasswordPresenter.this.resetTask.execute();
		}
	};
	
	/**
	 * Listener stores the position of the selected transmit method.
	 */
	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long resId) {
			// Stores the position, not the label, so choosing the third item sends "2".
			transmitMethod = pos+"";
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) { // nothing to do here
		}
	};
}
