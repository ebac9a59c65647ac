/*
 * Dials the mapped person's office phone when clicked.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.view.View
import com.velnevio.mydefaultpname.menu.items.PhoneMenuAction
import com.velnevio.mydefaultpname.person.Person

internal class PersonPhoneClickListener(private val person: Person?): View.OnClickListener {
    override fun onClick(v: View) {
        // The elvis return also exits when officePhone itself is null, so dial only ever receives
        // a non-null number.
        val personPhoneAction = PhoneMenuAction()
        // Does nothing if no person was mapped.
        personPhoneAction.dial(person?.officePhone ?: return, v.context)
    }
}
