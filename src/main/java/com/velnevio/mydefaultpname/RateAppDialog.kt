/*
 * Decides whether to show a rate-the-app prompt and shows it. The prompt is considered only when
 * the stored "rateAppShowed" preference differs from the current client ID and the config property
 * holds exactly three thresholds separated by "@@@". Usage counts from ReportingCounter must meet
 * all three thresholds. When the prompt is shown, Yes goes to RateNowListener and No goes to the
 * shared DismissListener. The client ID is then saved to the preference, so a later call for the
 * same client fails the first check and shows nothing.
 */
package com.velnevio.mydefaultpname

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dao.DatabaseHelper
import com.velnevio.mydefaultpname.reporting.ReportingCounter
import com.velnevio.mydefaultpname.utils.TextChecks
import com.velnevio.mydefaultpname.utils.UserPrefs

import java.util.HashMap

class RateAppDialog {
    companion object {
        fun showRateDialog(details: AccountDetails, info: ConfigInfo, databaseHelper: DatabaseHelper, context: Context) {
            var shouldShowDialog = false
            if (details.appClientID != UserPrefs.getString("rateAppShowed")) {
                info.rateAppProps.let { props ->
                    if (TextChecks.isNotEmptyText(props)) {
                        // thresholds: active seconds @@@ presentation views @@@ slide views
                        val pieces = props.split("@@@")
                        // Any other piece count leaves the dialog hidden. A piece that is not a
                        // number makes toLong or toInt throw NumberFormatException.
                        if (pieces.size == 3) {
                            val filterMap = HashMap<String, String>()
                            filterMap["appClientID"] = details.appClientID
                            filterMap["appEventID"] = details.appEventID
                            val counter = ReportingCounter(details, databaseHelper)
                            // For example, "600@@@3@@@10" needs at least 600 active seconds, 3
                            // presentation views and 10 slide views. If any one of them falls
                            // short, nothing is shown.
                            if (counter.getActiveSeconds() >= pieces[0].toLong()
                                    && counter.countPresentationViews() >= pieces[1].toInt()
                                    && counter.countSlideViews() >= pieces[2].toInt()) {
                                shouldShowDialog = true
                            }
                        }
                    }
                }
            }

            if (shouldShowDialog) {
                val dialog = AlertDialog.Builder(context).create()
                dialog.setTitle("Rate Our App")
                dialog.setMessage("Please take a moment and rate our app on Google's Play Store.")
                // Not cancelable, so the back key and outside touches do not close it, and only
                // the Yes or No button does.
                dialog.setCancelable(false)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", RateNowListener(context))
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", DismissListener.instance)
                dialog.setIcon(R.drawable.ic_rate_dialog)
                dialog.show()
                // Saved only after show, keyed to the client ID, so each client ID is prompted
                // once until the preference changes.
                UserPrefs.putString("rateAppShowed", details.appClientID)
            }
        }
    }
}
