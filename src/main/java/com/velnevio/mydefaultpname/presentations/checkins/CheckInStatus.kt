/*
 * Gson fills both fields from the progress and progresspercent keys. toString joins them with a
 * space, for example "Open 40"; a missing field prints as "null".
 */
package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckInStatus (
    /// Progress
    @SerializedName("progress") var progress: String?,
    /// Progress %
    @SerializedName("progresspercent") var progressPercentage: String?
) : Serializable {
    override fun toString(): String {
        return String.format("%s %s", progress, progressPercentage)
    }
}
