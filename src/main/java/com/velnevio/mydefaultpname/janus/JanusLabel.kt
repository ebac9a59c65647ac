/*
 * Defines one set of label texts tied to a language code and an event, mapped from JSON by Gson
 * and to rows of the januslabel table by ORMLite. JSON keys and column names do not always match
 * the property names: languageCode comes from the key language_code, and latestEventsLabel is
 * stored in the column latestEvents. Every property is a nullable String defaulting to empty, so
 * the constructor can be called with no arguments. The explicit equals, hashCode and toString
 * replace the generated data class versions but cover the same nine properties.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
@DatabaseTable(tableName = "januslabel")
data class JanusLabel constructor(

    @field:SerializedName("language_code")
    @field:DatabaseField(columnName = "languageCode")
    val languageCode: String? = "",

    @field:SerializedName("eventCode")
    @field:DatabaseField(columnName = "eventCode")
    val eventCode: String? = "",

    @field:SerializedName("qrCode")
    @field:DatabaseField(columnName = "qrCode")
    val qrCode: String? = "",

    @field:SerializedName("findEvent")
    @field:DatabaseField(columnName = "findEvent")
    val findEvent: String? = "",

    @field:SerializedName("containerName")
    @field:DatabaseField(columnName = "containerName")
    val containerName: String? = "",

    @field:SerializedName("latestEventsLabel")
    @field:DatabaseField(columnName = "latestEvents")
    val latestEventsLabel: String? = "",

    @field:SerializedName("upcomingEventsLabel")
    @field:DatabaseField(columnName = "upcomingEvents")
    val upcomingEventsLabel: String? = "",

    @field:SerializedName("latestEventsMenuLabel")
    @field:DatabaseField(columnName = "latestMenuLabel")
    val latestEventsMenuLabel: String? = "",

    @field:SerializedName("upcomingEventsMenuLabel")
    @field:DatabaseField(columnName = "upcomingMenuLabel")
    val upcomingEventsMenuLabel: String? = ""

) : Serializable {

    /**
     * Two labels are equal only when all nine properties match, where null matches only null.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj is JanusLabel) {
            // Destructuring takes component1 to component9 in constructor order, so these local
            // names line up only while the parameters keep that order; reordering them would pair
            // the wrong properties in the checks below.
            val (language, event, qr, find, container, label1, label2, label3, label4) = obj

            // != on String? uses equals and is null-safe, so none of these properties needs a
            // separate null check.
            if (languageCode != language) return false
            if (eventCode != event) return false
            if (qrCode != qr) return false
            if (findEvent != find) return false
            if (containerName != container) return false
            if (latestEventsLabel != label1) return false
            if (upcomingEventsLabel != label2) return false
            if (latestEventsMenuLabel != label3) return false
            return upcomingEventsMenuLabel == label4
        }

        return false
    }

    override fun hashCode(): Int {
        // Null properties hash as 0, consistent with equals treating two nulls as equal.
        var result = languageCode?.hashCode() ?: 0
        result = 31 * result + (eventCode?.hashCode() ?: 0)
        result = 31 * result + (qrCode?.hashCode() ?: 0)
        result = 31 * result + (findEvent?.hashCode() ?: 0)
        result = 31 * result + (containerName?.hashCode() ?: 0)
        result = 31 * result + (latestEventsLabel?.hashCode() ?: 0)
        result = 31 * result + (upcomingEventsLabel?.hashCode() ?: 0)
        result = 31 * result + (latestEventsMenuLabel?.hashCode() ?: 0)
        result = 31 * result + (upcomingEventsMenuLabel?.hashCode() ?: 0)
        return result
    }

    /**
     * Null properties print as the text null.
     */
    override fun toString(): String {
        return "JanusLabel(" +
                "languageCode=$languageCode" +
                ", eventCode=$eventCode" +
                ", qrCode=$qrCode" +
                ", findEvent=$findEvent" +
                ", containerName=$containerName" +
                ", latestEventsLabel=$latestEventsLabel" +
                ", upcomingEventsLabel=$upcomingEventsLabel" +
                ", latestEventsMenuLabel=$latestEventsMenuLabel" +
                ", upcomingEventsMenuLabel=$upcomingEventsMenuLabel)"
    }
}
