/*
 * Drives the create-account screen: it inflates the layout, fills the labels and the create button
 * from the configured login labels, shows or hides the password section by the app's password
 * flag, and wires the submit listeners. The listener and runnable classes use its package-private
 * fields (form fields, dialog, button, lastClickTime, createClickListener) as shared state.
 * Results arrive on EventBus as AccountCreatedEvent or AccountCreationErrorEvent, which this
 * presenter handles by posting a success or failure runnable to the UI thread. showNoInternetError
 * turns the button into a red no-internet state, and refreshCreateButton rebuilds the normal label
 * and click action.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountCreatedEvent;
import com.velnevio.mydefaultpname.account.AccountCreationErrorEvent;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.delimited.LoginLabels;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CreateAccountPresenter extends AccountPresenter
{
	/**
	 * First Name TextView.
	 */
	private TextView firstNameLabel = null;

	/**
	 * First Name Field.
	 */
	EditText firstNameField = null;

	/**
	 * Last Name TextView.
	 */
	private TextView lastNameLabel = null;

	/**
	 * Last Name Field.
	 */
	EditText lastNameField = null;

	/**
	 * Email/Username TextView.
	 */
	private TextView emailLabel = null;

	/**
	 * Email/Username Field.
	 */
	EditText emailField = null;

	/**
	 * Custom Password Field.
	 */
	EditText customPasswordField = null;

	/**
	 * Custom Password TextView.
	 */
	private TextView customPasswordLabel = null;

	/**
	 * Confirm Password Field.
	 */
	EditText confirmPasswordField = null;

	/**
	 * Confirm Password TextView.
	 */
	private TextView confirmPasswordLabel = null;

	/**
	 * DialogFrag.
	 */
	DialogFrag dialog = null;

	/**
	 * Button for creating account.
	 */
	TextView createAccountButton = null;

	/**
	 * Layout holding the password views.
	 */
	private LinearLayout passwordLayout = null;
	
	/**
	 * elapsedRealtime of the last accepted button tap, read and written by
	 * CreateAccountClickListener for its 1000 ms debounce; the keyboard listener keeps its own
	 * timestamp.
	 */
	long lastClickTime = 0;
	
	/**
	 * Parsed once in onCreate and kept so refreshCreateButton can rebuild the button text without
	 * parsing again.
	 */
	private LoginLabels loginLabels = null;

	public CreateAccountPresenter(Activity activity)
	{
		super(activity);
		// Set after the super constructor returns, so the inherited field is already true by the
		// time onCreate runs.
		checkConnection = true;
	}

	 @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		activity.setContentView(R.layout.create_account);
		
		// setupCreateButton reads this object, so it must be built before that call.
		loginLabels = new LoginLabels(getAppInfo().getLoginLabels());
		
		setupCreateButton(loginLabels);

		final String details = loginLabels.getLabel(19);
		ViewUtils.WebViewHelper.loadHtmlBody((WebView) activity.findViewById(R.id.createAccountDetailsTV), details, ViewUtils.WebViewHelper.getTitleTextSize());

		final String firstName = loginLabels.getLabel(16);
		firstNameField = (EditText) activity.findViewById(R.id.firstNameET);
		firstNameLabel = (TextView) activity.findViewById(R.id.firstNameTV);
		firstNameLabel.setText(firstName);

		final String lastName = loginLabels.getLabel(17);
		lastNameField = (EditText) activity.findViewById(R.id.lastNameET);
		lastNameLabel = (TextView) activity.findViewById(R.id.lastNameTV);
		lastNameLabel.setText(lastName);

		final String user = loginLabels.getLabel(18);
		emailField = (EditText) activity.findViewById(R.id.emailET);
		emailLabel = (TextView) activity.findViewById(R.id.emailTV);
		emailLabel.setText(user);
		// The email field and both password fields share one editor listener, so a Done action on
		// any of them submits.
		emailField.setOnEditorActionListener(editorActionListener);

		customPasswordField = (EditText) activity.findViewById(R.id.customPWET);
		customPasswordLabel = (TextView) activity.findViewById(R.id.customPWTV);
		confirmPasswordField = (EditText) activity.findViewById(R.id.confirmPWET);
		confirmPasswordLabel = (TextView) activity.findViewById(R.id.confirmPWTV);
		passwordLayout = (LinearLayout) activity.findViewById(R.id.passwordLayout);

		// When the app does not require a password at creation, the whole password block is hidden
		// and the email field and label get different background drawables.
		if (!TextChecks.isYes(getAppInfo().getCreateAccountPW()))
		{
			passwordLayout.setVisibility(View.GONE);
			emailField.setBackground(activity.getResources().getDrawable(R.drawable.login_rounded_se));
			emailLabel.setBackground(activity.getResources().getDrawable(R.drawable.login_rounded_sw));
		}
		else
		{
			if (TextChecks.isYes(getAppInfo().getLoginPWhide()))
			{
				// Masking applies only when the password section is shown and the hide flag is
				// yes; otherwise the layout's own input types stay.
				customPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
		confirmPasswordField.setOnEditorActionListener(editorActionListener);
		customPasswordField.setOnEditorActionListener(editorActionListener);
		
		TextView technicalSupport = (TextView) activity.findViewById(R.id.technical_support);
		
		technicalSupport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mailto string is parsed so that the recipient and the subject can be put
				// into the intent separately.
				MailTo mt = MailTo.parse("mailto:support@eventapp.example??subject=Android+Technical+Support+request");

				Intent intent = new Intent();  
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("mailto:" + mt.getTo()));
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
				intent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject()); 

				// A chooser with no title makes the user pick a mail app each time instead of
				// falling to a default.
				activity.startActivity(Intent.createChooser(intent, null));}
		});
	}

	@Override
	protected void showNoInternetError()
	{
		// Replaces the label and the click action so a tap goes to noInternetClickListener rather
		// than submitting; setupCreateButton, called by refreshCreateButton, reattaches
		// createClickListener and the normal label.
		createAccountButton.setText(activity.getString(R.string.no_internet_connection));
		createAccountButton.setOnClickListener(noInternetClickListener);
		((GradientDrawable) createAccountButton.getBackground()).setColor(activity.getResources().getColor(R.color.red));
		createAccountButton.setOnTouchListener(new ViewUtils.ShadeTouchListener("#ff0000"));
	}

	/**
	 * Created during construction, so it exists before showNoInternetError can use it.
	 */
	private View.OnClickListener noInternetClickListener = new NoInternetClickListener(this);

	/**
	 * Refreshes the create account button.
	 */
	@Override
	protected void refreshCreateButton()
	{
		setupCreateButton(loginLabels);
	}

	/**
	 * Creates the create account button using the fields currently showing in
	 * the view. See @refreshCreateButton() for more details.
	 * 
	 * @param labels
	 *            the login labels.
	 */
	private void setupCreateButton(LoginLabels labels)
	{
		// The button is looked up again on each call, so this works both from onCreate and from
		// later refreshes.
		createAccountButton = (TextView) activity.findViewById(R.id.createAccountBtn);
		createAccountButton.setText(labels.getLabel(24));
		createAccountButton.setOnClickListener(createClickListener);
		// A custom color tints the GradientDrawable background and drives the pressed-state
		// shading; without it the layout's background is left as is.
		if (getAppInfo().hasLoginButtonColor())
		{
			((GradientDrawable) createAccountButton.getBackground()).setColor(getAppInfo().getLoginBtnColor());
			createAccountButton.setOnTouchListener(new ViewUtils.ShadeTouchListener(getAppInfo().getLoginBtnColor()));
		}
	}

	/**
	 * Package-private because CreateAccountFailureRunnable reattaches this same instance to the
	 * button after a failure.
	 */
	View.OnClickListener createClickListener = new CreateAccountClickListener(this);
	
	private TextView.OnEditorActionListener editorActionListener = new CreateAccountEditorActionListener(this);
		
	/**
	 * Informs the listener that account creation was successful.
	 */
	@Subscribe(priority = 1)
	public void onEvent(final AccountCreatedEvent event)
	{
		// Removing the sticky copy keeps the event from being delivered again to a later sticky
		// subscriber.
		EventBus.getDefault().removeStickyEvent(event);
		
		// Posting to the UI thread lets the runnable touch views and fragments even when EventBus
		// delivers on another thread.
		activity.runOnUiThread(new CreateAccountEventRunnable(this, event));
	}

	/**
	 * Informs the listener that account creation was unsuccessful.
	 */
	@Subscribe(priority = 1)
	public void onEvent(final AccountCreationErrorEvent error)
	{
		// Same sticky cleanup and UI-thread handoff as the success handler.
		EventBus.getDefault().removeStickyEvent(error);
		
		activity.runOnUiThread(new CreateAccountFailureRunnable(this, error));
	}
}
