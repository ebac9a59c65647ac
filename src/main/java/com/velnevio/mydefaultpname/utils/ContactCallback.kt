/*
 * Turns a Contact's fields and a downloaded photo into one batch of content provider inserts for
 * the device contacts. onDownloaded first queues the raw contact insert, then one data row for
 * each filled-in field. Each data row is built by dataRow, which points it back at that first
 * insert. The whole list is then submitted with a single applyBatch call on the application's
 * content resolver. Because every data row refers to index 0, the raw contact insert must stay
 * first in the list.
 */
package com.velnevio.mydefaultpname.utils

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.images.ImageDownloadTask
import com.velnevio.mydefaultpname.reporting.CrashLogger

/**
 * Writes the contact into the device's contacts once its photo has been downloaded. A failed
 * download gives null bytes, and the contact is then added without a photo.
 */
class ContactCallback(private val contact: Contact) : ImageDownloadTask.Callback {

    override fun onDownloaded(bytes: ByteArray?) {
        val ops = ArrayList<ContentProviderOperation>()
        // A raw contact with no account, so it is stored on the device only.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build())
        // The name row is always added, even when contact.name is empty, so the raw contact always
        // gets at least one data row.
        ops.add(dataRow(StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, contact.name)
                .build())
        // Mobile and work numbers become separate phone rows, told apart by TYPE; an empty number
        // adds no row.
        if (TextChecks.isNotEmptyText(contact.cellPhone)) {
            ops.add(dataRow(Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, contact.cellPhone)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .build())
        }
        if (TextChecks.isNotEmptyText(contact.workPhone)) {
            ops.add(dataRow(Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, contact.workPhone)
                    .withValue(Phone.TYPE, Phone.TYPE_WORK)
                    .build())
        }
        if (TextChecks.isNotEmptyText(contact.email)) {
            ops.add(dataRow(Email.CONTENT_ITEM_TYPE)
                    .withValue(Email.ADDRESS, contact.email)
                    .withValue(Email.TYPE, Email.TYPE_WORK)
                    .build())
        }
        // One organization row carries both company and title; it is added when either is filled,
        // so the other goes in as whatever empty value the contact holds.
        if (TextChecks.isNotEmptyText(contact.organization) || TextChecks.isNotEmptyText(contact.position)) {
            ops.add(dataRow(Organization.CONTENT_ITEM_TYPE)
                    .withValue(Organization.COMPANY, contact.organization)
                    .withValue(Organization.TITLE, contact.position)
                    .withValue(Organization.TYPE, Organization.TYPE_WORK)
                    .build())
        }
        // cityState is stored only as a formatted address, with no street, city or region columns
        // split out.
        if (TextChecks.isNotEmptyText(contact.cityState)) {
            ops.add(dataRow(StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(StructuredPostal.FORMATTED_ADDRESS, contact.cityState)
                    .withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_WORK)
                    .build())
        }
        if (bytes != null) {
            ops.add(dataRow(Photo.CONTENT_ITEM_TYPE)
                    .withValue(Photo.PHOTO, bytes)
                    .build())
        }
        // Any exception from applyBatch, such as a SecurityException when contacts may not be
        // written, is only logged, so the caller gets no sign that the contact was not saved.
        try {
            EventScribeApplication.getInstance().contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (ex: Exception) {
            CrashLogger.logException(ex)
        }
    }

    /** A data row that belongs to the raw contact inserted first in the batch. */
    private fun dataRow(mimeType: String): ContentProviderOperation.Builder =
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, mimeType)
}
