package com.velnevio.mydefaultpname.booths.speakers

import android.view.View
import com.velnevio.mydefaultpname.menu.items.PhoneMenuAction
import com.velnevio.mydefaultpname.person.Person

internal class PersonPhoneClickListener(private val person: Person?): View.OnClickListener {
    override fun onClick(v: View) {
        val personPhoneAction = PhoneMenuAction()
        // Throws if no person was mapped, since the phone number is read without a null check.
        personPhoneAction.dial(person!!.officePhone, v.context)
    }
}
