/*
 * Handles the consent screen's submit button. The checkbox must be ticked and the typed name must
 * pass a loose match against the account; then the form is submitted, consent is recorded and the
 * user moves on. Otherwise, a popup explains what is missing.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class SubmitClickListener implements View.OnClickListener {

    final GdprActivity activity;

    SubmitClickListener(GdprActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Check if user has consented
        if (!activity.consentCheckbox.isChecked()) {
            // Inform the user
            activity.startPopup(activity.getString(R.string.you_must_consent_to_continue));
        } else {
            final AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
            // Typed name must contain a space and the first or last name
            final String typedName = activity.fullName.getText().toString().toLowerCase();
            // Lower-casing both sides makes the check case-insensitive: "Jane Doe" passes for
            // first name Jane, while "janedoe" fails because it has no space.
            final boolean namesMatch = TextChecks.isNotEmptyText(typedName)
                && typedName.contains(" ")
                && (typedName.contains(accountDetails.getAccountFirstName().toLowerCase())
                    || typedName.contains(accountDetails.getAccountLastName().toLowerCase()));
            if (namesMatch) {
                GdprSubmitter gdprSubmitter = new GdprSubmitter(
                    activity,
                    EventScribeApplication.getAccountDetails(),
                    new SyncDataDao(activity, null),
                    new SyncParamDao(activity));
                // The name is sent as typed, with its original case, and goToNextScreen is then
                // called with attemptedToSync false, unlike the download-failure path.
                gdprSubmitter.submit(activity.gdprData, activity.fullName.getText().toString());

                activity.consentManager.recordConsent();
                activity.goToNextScreen(false);
            } else {
                // Inform the user
                activity.startPopup(activity.getString(R.string.you_must_sign_name_to_continue));
            }
        }
    }

}
