/*
 * When clicked, starts a question email to the mapped person for the activity's conference,
 * passing the person through even when it is null.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.view.View
import com.velnevio.mydefaultpname.menu.items.AskQuestionMenuItem
import com.velnevio.mydefaultpname.person.Person

internal class PersonMenuClickListener(private val activity: BoothSpeakerDisplayActivity, private val person: Person?): View.OnClickListener {
    override fun onClick(v: View) {
        AskQuestionMenuItem.sendQuestionEmail(person, v.context, BoothSpeakerDisplayActivity.getConference(activity))
    }
}
