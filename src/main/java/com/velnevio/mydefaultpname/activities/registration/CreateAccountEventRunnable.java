/*
 * Runs on the UI thread after a successful account creation. It closes the connecting dialog,
 * stores the returned account details, marks the app as logged in and persists that, and records
 * the matching Janus event ID. It then replaces the registration screen with the banner screen.
 * The presenter posts it from its AccountCreatedEvent handler; a database failure goes to the
 * presenter's error handler without stopping the remaining steps.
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

final class CreateAccountEventRunnable implements Runnable
{

	final CreateAccountPresenter presenter;
	final AccountCreatedEvent    event;

	CreateAccountEventRunnable(CreateAccountPresenter presenter, AccountCreatedEvent event)
	{
		this.presenter = presenter;
		this.event = event;
	}

	public void run()
	{
		// Looks the dialog up by the same "dialog" tag the submit listeners used to show it.
		Fragment prev = ((BaseActivity) presenter.activity).getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null)
		{
			DialogFragment df = (DialogFragment) prev;
			df.dismiss();
			// Clearing the reference lets a later submission show a fresh dialog, since the
			// listeners create one only when this is null.
			presenter.dialog = null;
		}

		// get details from event
		AccountDetails details  = event.getAccountDetails();

		// save it to the app
		EventScribeApplication.setAccountDetails(details);

		// save account creation to the Db
		AppInfo appInfo = presenter.getAppInfo();
		// Logged-in state is set on the in-memory AppInfo first so the update below writes it to
		// the database.
		appInfo.setLoggedIn(true);
		UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());

		try
		{
		    // On SQLException the error handler runs but execution continues, so the Janus record
		    // and navigation still happen.
		    presenter.getDatabaseHelper().getDao(AppInfo.class).update(appInfo);
		}
		catch (SQLException e)
		{
		    presenter.handleDatabaseError();
		}

		JanusAppData appData;
		JanusEventIdRepository eventIdRepository = new JanusEventIdRepository(
		        presenter.activity);
		JanusAppDao dao = new JanusAppDao(presenter.activity);
		QueryOptions queryOptions = new QueryOptions();
		// Finds the first Janus app row whose appEventID equals this event's ID; when none exists,
		// no Janus record is inserted.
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

		// open the banner screen
		Intent homeIntent = NavigationIntents.getInstance().createBannerIntent(presenter.activity);
		presenter.activity.startActivity(homeIntent);
		// Finishing removes the registration screen from the back stack, so Back does not return
		// to it.
		presenter.activity.finish();
	}

}
