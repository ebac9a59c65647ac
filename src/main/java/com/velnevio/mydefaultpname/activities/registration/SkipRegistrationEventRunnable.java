/*
 * Completes the skip-registration flow on the UI thread after an AccountCreatedEvent. It dismisses
 * the connecting dialog, stores the account details, marks the app as logged in and persists that,
 * and records the matching Janus event ID. It then flags the event as skipped in user preferences
 * and opens the banner screen. The steps match CreateAccountEventRunnable apart from the skip
 * flag, and a database error goes to the presenter without halting the sequence.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountCreatedEvent;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.JanusEventRecord;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.sql.SQLException;

final class SkipRegistrationEventRunnable implements Runnable
{
	
	final SkipRegistrationPresenter presenter;
	final AccountCreatedEvent        event;
	
	SkipRegistrationEventRunnable(SkipRegistrationPresenter presenter, AccountCreatedEvent event)
	{
		this.presenter = presenter;
		this.event = event;
	}
	
	public void run()
	{
		// Finds the dialog by the tag that the skip listener used to show it.
		Fragment prev = ((BaseActivity) presenter.activity).getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null)
		{
			DialogFragment df = (DialogFragment) prev;
			df.dismiss();
		}

		// get details from event
		AccountDetails details  = event.getAccountDetails();

		// save it to the app
		EventScribeApplication.setAccountDetails(details);

		// save account creation to the Db
		AppInfo appInfo = presenter.getAppInfo();
		// Setting the flag in memory first means the update below persists it.
		appInfo.setLoggedIn(true);
		UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());

		try
		{
		    // A SQLException goes to handleDatabaseError and the flow continues to navigation.
		    presenter.getDatabaseHelper().getDao(AppInfo.class).update(appInfo);
		}
		catch (SQLException e)
		{
		    presenter.handleDatabaseError();
		}

		JanusAppData appData;
		JanusEventIdRepository eventIdRepository 
		        = new JanusEventIdRepository(presenter.activity);
		JanusAppDao dao = new JanusAppDao(
		        presenter.activity);
		QueryOptions queryOptions = new QueryOptions();
		// Only the first Janus app row for this event ID is used; with no row, nothing is
		// inserted.
		queryOptions.setOption("appEventID", appInfo.getEventID());
		appData = dao.findFirst(
		        queryOptions);
		JanusEventRecord janusEventRecord = new JanusEventRecord();

		if (appData != null)
		{
			janusEventRecord.setJanusEventId(appData.getEventId());
			// also store the time last updated for Janus
			janusEventRecord
			        .setLastUpdatedTime(System.currentTimeMillis() + "");
			eventIdRepository.insert(janusEventRecord);
		}

        // Written after the login state and the Janus record and just before navigation, with the
        // event ID passed as the suffix argument.
        UserPrefs.putStringWithSuffix("skippedRegistration", "1", presenter.getAppInfo().getEventID());

		// open the banner screen
		Intent homeIntent = NavigationIntents.getInstance().createBannerIntent(presenter.activity);
		presenter.activity.startActivity(homeIntent);
		// Finishing the skip screen keeps Back from returning to it.
		presenter.activity.finish();
	}
	
}
