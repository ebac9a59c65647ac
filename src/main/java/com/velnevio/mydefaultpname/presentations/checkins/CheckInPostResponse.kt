package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Check-in post response
 */
data class CheckInPostResponse (
        /**
         * User name
         */
        @SerializedName("name") var userName: String?,
        /**
         * Type
         */
        @SerializedName("type") var type: String?,
        /**
         * Progress
         */
        @SerializedName("progress") var progress: String?,
        /**
         * Status
         */
        @SerializedName("status") var status: Int,
        /**
         * Message
         */
        @SerializedName("msg") var msg: String?,
        /**
         * Account id
         */
        @SerializedName("accountID") var accountID: Int,
        /**
         * True if image is shown
         */
        @SerializedName("isImageShown") var isImageShown: Boolean
) : Serializable
