/*
 * Shares the booth speaker by email with an attached file, built from the activity's speaker, its
 * booth and the event name.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.view.View
import com.velnevio.mydefaultpname.person.Person
import com.velnevio.mydefaultpname.utils.ShareUtils

internal class ShareClickListener(private val activity: BoothSpeakerDisplayActivity, private val person: Person?): View.OnClickListener {
    override fun onClick(v: View) {
        // The person only gates the share. The content comes from the activity's speaker and
        // booth, not from the person.
        if (person != null) {
            val shareable = BoothSpeakerShareable(BoothSpeakerDisplayActivity.getBoothSpeaker(activity),
                    BoothSpeakerDisplayActivity.getBooth(activity),
                    BoothSpeakerDisplayActivity.getConfigInfo(activity).eventName)
            ShareUtils.shareEmailWithFile(v.context, shareable.getEmailsTo(), shareable.getEmailSubject(), shareable.getEmailBody(), shareable.getShareFile())
        }
    }
}
