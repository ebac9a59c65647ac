/*
 * Lets the user edit first name, last name and, unless the config hides it, email, then saves and
 * submits them. onCreate fills the fields from the current account and colors the header from the
 * config. sendInfo validates the input, copies it into the account, stores it through
 * AccountDetailsDao and starts SubmitProfileTask. The task sends the details in the background,
 * marks the profile as posted, saves again, and then either finishes or opens the next screen.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

public class BasicProfileActivity extends BaseActivity {

	ProgressDialog progressDialog = null;

	EditText firstNameField = null;
	EditText lastNameField = null;
	EditText emailField = null;


	/**
	 * Overridden with an empty body, so no action bar setup runs for this screen. The header is
	 * styled in onCreate instead.
	 */
	@Override
	protected void setupActionBar() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_profile);

        firstNameField = findViewById(R.id.first_name_et);
        firstNameField.setText(getAccount().getAccountFirstName());

        lastNameField = findViewById(R.id.last_name_et);
        lastNameField.setText(getAccount().getAccountLastName());

        emailField = findViewById(R.id.email_et);
        emailField.setText(getAccount().getAccountEmail());

        // The same config flag decides at 243 whether the email is copied into the account and at
        // 269 whether it goes into the request.
        if(getConfigInfo().hideUserEmailReq()) {
            emailField.setVisibility(View.GONE);
        }

        TextView tv = findViewById(R.id.title);
        tv.setText(getString(R.string.update_basic_user_details));

        findViewById(R.id.update).setOnClickListener(new UpdateProfileClickListener(this));

        final RelativeLayout header = findViewById(R.id.header);
        // Tints each TextView and ImageView child of the header with the configured foreground
        // color and leaves other child types alone. Color.parseColor throws
        // IllegalArgumentException if the config string is not a color it can parse.
        for (int i=0; i<header.getChildCount(); i++) {
            final View child = header.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
            } else if (child instanceof ImageView) {
                Drawable drawable = ((ImageView) child).getDrawable();
                DrawableCompat.setTint(drawable, Color.parseColor(getConfigInfo().getNavFgColor()));
            }
        }

        final Drawable backgroundDrawable = new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor()));
        header.setBackground(backgroundDrawable);

	}

	public void sendInfo(View v) {
		String uFirstName = firstNameField.getText().toString();
    	String uLastName = lastNameField.getText().toString();
    	String email = emailField.getText().toString();

		if (!TextChecks.isNotEmptyText(uFirstName)) {
			DeviceUtils.startPopup(BasicProfileActivity.this, "First Name Required", getString(R.string.valid_first_name));
			return;
		}

		if (!TextChecks.isNotEmptyText(uLastName)) {
			DeviceUtils.startPopup(BasicProfileActivity.this, "Last Name Required", getString(R.string.valid_last_name));
			return;
		}

		if(!getConfigInfo().hideAppUserEmail() && TextChecks.isNotEmptyText(email) && ( !email.contains("@") || !email.contains(".") )) {
			DeviceUtils.startPopup(BasicProfileActivity.this, "Valid Email Required",  getString(R.string.valid_email));
			return;
		}

		// Save to the instance
    	getAccount().setAccountFirstName(uFirstName);
    	getAccount().setAccountLastName(uLastName);

    	// Copies the email into the account only while the email field is shown, matching the
    	// visibility rule in onCreate.
    	if(!getConfigInfo().hideUserEmailReq())
    		getAccount().setAccountEmail(email);

    	// Stored locally before the network call, so the entered names are kept even if the
    	// submission fails.
    	saveAccount();

    	SubmitProfileTask pu = new SubmitProfileTask();
        pu.execute();
	}

	private void saveAccount() {
		AccountDetailsDao accountHandler = new AccountDetailsDao(getApplicationContext());
		accountHandler.update(getAccount());
	}

	/**
	 * doInBackground runs off the UI thread, while onPreExecute and onPostExecute run on it. That
	 * is why the progress dialog is shown and dismissed in those two methods.
	 */
	private final class SubmitProfileTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(BasicProfileActivity.this, "", "Contacting Server...");
		}

		@Override
		protected Boolean doInBackground(Object... args) {

			String queryString = "";

			// Picks the register URL with or without the Email parameter, using the same config
			// flag that hides the email field. Names and email are URI-encoded with Uri.encode
			// before being formatted in.
			if(getConfigInfo().hideUserEmailReq()) {
				queryString = "%s/app/accounts/AccountRegister2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&LastName=%s&FirstName=%s";

				queryString = String.format(queryString, getAppInfo().getServerUrl(),
						getAccount().getAccountEventID(), getAccount().getAccountClientID(),
						getAccount().getAccountID(),
						Uri.encode(getAccount().getAccountLastName()),
						Uri.encode(getAccount().getAccountFirstName()));
			}
			else {
				queryString = "%s/app/accounts/AccountRegister2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&LastName=%s&FirstName=%s&Email=%s";

				queryString = String.format(queryString, getAppInfo().getServerUrl(),
						getAccount().getAccountEventID(), getAccount().getAccountClientID(),
						getAccount().getAccountID(),
						Uri.encode(getAccount().getAccountLastName()),
						Uri.encode(getAccount().getAccountFirstName()),
						Uri.encode(getAccount().getAccountEmail()));
			}


			// The result is the Boolean that sendRequest returns, and onPostExecute picks its
			// toast from it.
			return HttpUtils.sendRequest(queryString, "ExampleUser");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();

			if(result) {
				// The app users (type 3) are fetched again, so the lists show the saved name.
				Navigator.startRetrieveData(getAppInfo().getEventID(), 3);
				Toast.makeText(BasicProfileActivity.this, "Information Submitted", Toast.LENGTH_LONG).show();

				getAccount().setBasicProfilePosted(true);
			}
			else {
				Toast.makeText(BasicProfileActivity.this, "There was an issue posting your contact information.  It will automatically be tried later.", Toast.LENGTH_LONG).show();

				getAccount().setBasicProfilePosted(true);
			}

			// Save the basic info to the database as well as whether or not the information was posted
			saveAccount();

			// Either just finish, or open the next screen and finish
			if(getIntent().getBooleanExtra("justFinish", false)) {
	    		finish();
	    	}
	    	else {
		        // getNextScreenIntent chooses the following screen from the account and settings.
		        // finish() then removes this form from the back stack.
		        Intent intent = AppUtils.getNextScreenIntent(BasicProfileActivity.this, getAccount(), getSettingsInfo(), false);
		        startActivity(intent);
		        finish();
	    	}
		}
	}
}
