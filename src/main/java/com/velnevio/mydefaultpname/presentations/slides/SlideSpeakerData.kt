/*
 * Holds one speaker's slide and handout numbers, with Gson names and ORMLite columns for each
 * field. It parcels as four ints in a fixed order, and the creator reads them back in that order.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

data class SlideSpeakerData (
    @DatabaseField(columnName = "speakerHarvId")
    @SerializedName("speakerHarvId")
    var id: Int = 0,

    @DatabaseField(columnName = "handoutVersion")
    @SerializedName("handoutVersion")
    var handoutVersion: Int = 0,

    @DatabaseField(columnName = "slideCount")
    @SerializedName("slideCount")
    var slideCount: Int = 0,

    @DatabaseField(columnName = "slideVersion")
    @SerializedName("slideVersion")
    var slideVersion: Int = 0
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is id, handoutVersion, slideCount, slideVersion. A Parcel carries no field names and
     * all four are ints, so a mismatched order in createFromParcel would silently mix up the
     * values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // SlideSpeakerData Values
        parcel.writeInt(id)
        parcel.writeInt(handoutVersion)
        parcel.writeInt(slideCount)
        parcel.writeInt(slideVersion)
    }

    internal class SlideSpeakerCreator : Parcelable.Creator<SlideSpeakerData> {
        /**
         * Must read in the same order that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): SlideSpeakerData {
            val id = parcel.readInt()
            val handoutVersion = parcel.readInt()
            val slideCount = parcel.readInt()
            val slideVersion = parcel.readInt()

            return SlideSpeakerData(id, handoutVersion, slideCount, slideVersion)
        }

        override fun newArray(size: Int): Array<SlideSpeakerData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Used by SlidePresentationData to rebuild each speaker from the shared parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SlideSpeakerData> = SlideSpeakerCreator()
    }
}
