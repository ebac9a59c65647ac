package com.velnevio.mydefaultpname.activities;

import android.os.Bundle;

import com.velnevio.mydefaultpname.activities.registration.AccountPresenter;
import com.velnevio.mydefaultpname.activities.registration.CreateAccountPresenter;
import com.velnevio.mydefaultpname.activities.registration.EventCodePresenter;
import com.velnevio.mydefaultpname.activities.registration.ForgotPasswordPresenter;
import com.velnevio.mydefaultpname.activities.registration.LoginPresenter;
import com.velnevio.mydefaultpname.activities.registration.SkipRegistrationPresenter;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Hosts one registration screen, picked by the "activityDelegateExtraId" extra: 1 login (also any
 * id not listed), 2 skip registration, 3 create account, 4 forgot password, 6 event code. The
 * presenter sets the content and follows this screen's lifecycle.
 */
public class DelegatedActivity extends BaseActivity {

	private AccountPresenter presenter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The presenter is made before super.onCreate, so it exists for every later callback. A
		// missing extra gives 1, the login screen.
		presenter = createPresenter(getIntent().getIntExtra("activityDelegateExtraId", 1));
		super.onCreate(savedInstanceState);
		presenter.onCreate(savedInstanceState);
	}

	private AccountPresenter createPresenter(int id) {
		switch (id) {
			case 2:
				return new SkipRegistrationPresenter(this);
			case 3:
				return new CreateAccountPresenter(this);
			case 4:
				return new ForgotPasswordPresenter(this);
			case 6:
				return new EventCodePresenter(this);
			// Id 5 and any other unlisted value fall through to login.
			case 1:
			default:
				return new LoginPresenter(this);
		}
	}

	@Override
	protected void onDestroy() {
		// The presenter drops its callbacks, receiver and bus subscription before the activity
		// goes.
		presenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The presenter runs after the default back handling, which may already be finishing the
		// screen.
		super.onBackPressed();
		presenter.onBackPressed();
	}

	/**
	 * The registration screens draw their own header and have no action bar menu.
	 */
	@Override
	protected void setupActionBar() {
	}
}
