package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

class Badge : Comparable<Badge> {

    @SerializedName("BadgeID")
    private val badgeId: String? = null

    @SerializedName("BadgeURL")
    val badgeUrl: String? = null

    @SerializedName("BadgeName")
    val badgeName: String? = null

    @SerializedName("BadgeOrder")
    private val badgeOrder: Int = 0

    /**
     * This is a relative URL. Use [iconAbsoluteUrl] to prepend the
     * base URL and make it absolute.
     */
    @SerializedName("BadgeIconURL")
    val badgeIconUrl: String? = null

    override fun compareTo(that: Badge): Int {
        // Sorts ascending by badge order; a badge with no order from the server keeps the default
        // 0 and sorts before positive orders.
        return this.badgeOrder - that.badgeOrder
    }

    /**
     * Null for a badge without an icon URL, which then shows no image.
     */
    val iconAbsoluteUrl: String?
        get() = badgeIconUrl?.let { "https://www.eventhost.example/" + it }

    override fun toString(): String {
        return "Badge(badgeID=" + badgeId + ", badgeUrl=" + badgeUrl + ", badgeName=" + badgeName +
                ", badgeOrder=" + badgeOrder + ", badgeIconUrl=" + badgeIconUrl + ")"
    }

}
