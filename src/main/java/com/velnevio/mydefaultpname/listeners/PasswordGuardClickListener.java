/*
 * Wraps another click listener and blocks it when the entered and saved values are both non-empty
 * and AppUtils.isPlanSufficient rejects them, showing an "Error" alert instead. The values are
 * fixed in the constructor, so later edits are not seen.
 */
package com.velnevio.mydefaultpname.listeners;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class PasswordGuardClickListener implements View.OnClickListener {

    private final View.OnClickListener delegate;
    private final String savedPassword;
    private final String enteredPassword;
    private final String errorMessage;

    public PasswordGuardClickListener(String savedPassword, String enteredPassword,
                                      String errorMessage, View.OnClickListener delegate) {
        this.savedPassword = savedPassword;
        this.enteredPassword = enteredPassword;
        this.errorMessage = errorMessage;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // If either value is empty the check is skipped and the delegate runs, so an empty entered
        // value always gets through.
        if (TextChecks.isNotEmptyText((CharSequence) enteredPassword)
                && TextChecks.isNotEmptyText((CharSequence) savedPassword)
                && !AppUtils.isPlanSufficient(enteredPassword, savedPassword)) {
            // An empty or null custom message falls back to the access_level_error_message string
            // resource.
            if (TextChecks.isNotEmptyText((CharSequence) errorMessage)) {
                AppUtils.showAlertDialog(v.getContext(), "Error", errorMessage);
            } else {
                AppUtils.showAlertDialog(v.getContext(), "Error", v.getContext()
                        .getString(R.string.access_level_error_message));
            }
        } else {
            delegate.onClick(v);
        }
    }
}
