/*
 * Refreshes a stored account in the background. createIntent packs an AccountDetails into the
 * intent. onHandleIntent builds an AccountUpdateRequest for that account's event and, if the
 * request is enabled and the download succeeds, reloads the row by event and client ID. It then
 * either opens the consent screen or updates the app-wide account and posts a token or error
 * event. A failed download posts AccountChangeEvent, and a disabled request posts nothing.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.gdpr.ConsentManager;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.utils.TextChecks;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs an {@link com.velnevio.mydefaultpname.account.AccountUpdateRequest} on a
 * background thread via an {@link android.app.IntentService} and posts the
 * outcome on the event bus.
 */
public class AccountUpdaterService extends IntentService {

	public AccountUpdaterService() {
		super("Account Updater");
	}
	
	public static Intent createIntent(Context context, AccountDetails localAccount) {
		Intent i = new Intent(context.getApplicationContext(), AccountUpdaterService.class);
		// The extra key must match the one read in onHandleIntent, where the value is read back
		// with getSerializableExtra and cast to AccountDetails.
		i.putExtra("accountDetails", localAccount);
		return i;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AccountDetails ad =  (AccountDetails) intent.getSerializableExtra("accountDetails");
		AccountUpdateRequest accountRequest =  new AccountUpdateRequest(ConferenceData.forEvent(ad.getAccountEventID()),ad.getAccountID(),ad.getAccountEventID(),ad.getAccountClientID());
		if(accountRequest.isEnabled()) {
			if(accountRequest.download()) {
				AccountDetailsDao adh = new AccountDetailsDao(getApplicationContext());
				QueryOptions qo = new QueryOptions();
				qo.setOption("AccountEventID", ad.getAccountEventID());
				qo.setOption("AccountClientID", ad.getAccountClientID());
				// Replaces the intent's copy with the row read from the database, so the consent
				// check and the token come from the stored account.
				ad = adh.findFirst(qo);

				if (new ConsentManager(ad, adh).needsConsent()) {
					Intent mainIntent = GdprActivity.newIntent(getApplicationContext());
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mainIntent);
				} else {
					// Replaces the app-wide account only when one is already set and has the same
					// app event ID, so a refresh for another event leaves it untouched.
					if (EventScribeApplication.getAccountDetails() != null &&
							EventScribeApplication.getAccountDetails().getAppEventID().equals(ad.getAppEventID())) {
						EventScribeApplication.setAccountDetails(ad);
					}

					// AccountTokenPair is posted only when lock data is non-empty and its first
					// part is valid. In every other case the service posts AccountErrorEvent.
					if (TextChecks.isNotEmptyText(ad.getLockData())) {
						AccountToken lockToken = new AccountToken(ad.getLockData());
						if (lockToken.hasValidFirstPart()) {
							EventBus.getDefault().post(new AccountTokenPair(lockToken, ad.getAccountEventID()));
						} else {
							EventBus.getDefault().post(new AccountErrorEvent());
						}
					} else {
						EventBus.getDefault().post(new AccountErrorEvent());
					}
				}
			} else {
				EventBus.getDefault().post(new AccountChangeEvent());
			}
		}
	}

}
