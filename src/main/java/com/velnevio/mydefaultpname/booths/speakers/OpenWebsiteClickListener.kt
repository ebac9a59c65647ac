/*
 * Opens the booth's company website when clicked, reading the booth from the activity at click
 * time.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.view.View
import com.velnevio.mydefaultpname.navigation.Navigator
import com.velnevio.mydefaultpname.utils.TextChecks

internal class OpenWebsiteClickListener(private val activity: BoothSpeakerDisplayActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when the activity has no booth or the website text is empty.
        if (BoothSpeakerDisplayActivity.getBooth(activity) != null && TextChecks.isNotEmptyText(BoothSpeakerDisplayActivity.getBooth(activity)!!.companyWebsite)) {
            Navigator.openUrl(v.context, BoothSpeakerDisplayActivity.getBooth(activity)!!.companyWebsite)
        }
    }
}
