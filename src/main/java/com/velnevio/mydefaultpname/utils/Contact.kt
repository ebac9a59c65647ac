/*
 * Immutable contact details that ContactSender fills from a presenter; phones, email and position
 * may be null.
 */
package com.velnevio.mydefaultpname.utils

data class Contact(
        val name: String,
        val cellPhone: String?,
        val workPhone: String?,
        val photo: String,
        val email: String?,
        val cityState: String,
        val organization: String,
        val position: String?
)
