/*
 * When clicked, hands the mapped person and the activity's conference to a ShareMenuAction that is
 * created fresh on each click rather than held.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.view.View
import com.velnevio.mydefaultpname.menu.items.ShareMenuAction
import com.velnevio.mydefaultpname.person.Person

internal class PersonMenuClickListener2(private val activity: BoothSpeakerDisplayActivity, private val person: Person?): View.OnClickListener {
    override fun onClick(v: View) {
        val personMenuClickListener2 = ShareMenuAction()
        personMenuClickListener2.share(person, v.context, BoothSpeakerDisplayActivity.getConference(activity))
    }
}
