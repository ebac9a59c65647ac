package com.velnevio.mydefaultpname.utils

import com.velnevio.mydefaultpname.images.ImageDownloadTask
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.reporting.CrashLogger

object ContactSender {

    /** Builds a [Contact] from the presenter and passes it to [sendContact]. */
    @JvmStatic
    fun sendPresenterContact(presenter: Presenter, channelName: String,
                                     sortAry: List<String>): Boolean =
            with(presenter) {
                // A null first or last name is written as "null" by the string template.
                val name = "$firstName $lastName"
                // The cell phone depends on the channel name and the sort order list.
                val cellPhone = getCellPhone(channelName, sortAry)
                val workPhone = officePhone
                val photo = iconURL
                val email = email
                val cityState = cityState
                val organization = presenterOrganization
                val position = presenterPosition
                sendContact(Contact(name, cellPhone, workPhone, photo, email,
                        cityState, organization, position))
            }

    /** Starts downloading the contact's photo; the contact is handled in the download callback. Returns false if this fails. */
    @JvmStatic
    fun sendContact(contact: Contact): Boolean = try {
        // Only starting the download is guarded; failures inside ContactCallback are not caught
        // here.
        ImageDownloadTask(contact.photo, ContactCallback(contact)).execute()
        true
    } catch (ex: Exception) {
        // Failures are logged and reported as false instead of being thrown to the caller.
        CrashLogger.logException(ex)
        false
    }
}
