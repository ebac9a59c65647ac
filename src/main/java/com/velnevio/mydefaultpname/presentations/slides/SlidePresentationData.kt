/*
 * An ORMLite row keyed by harvester ID that holds a presentation's speakers, read from JSON by
 * Gson under the serialized names. It parcels as the ID, then the speaker count, then each speaker
 * in turn. The creator reads the values back in that same order.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "slidedata")
data class SlidePresentationData constructor(
    @DatabaseField(columnName = "presHarvId", id = true)
    @SerializedName("presHarvId")
    var harvesterID: Int = 0,

    @DatabaseField(columnName = "speakers", dataType = DataType.SERIALIZABLE)
    @SerializedName("speakers")
    @ForeignCollectionField
    var speakers: ArrayList<SlideSpeakerData> = ArrayList<SlideSpeakerData>()
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is one int for the ID, one for the count, then four ints for each speaker, so two
     * speakers take ten ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // SlidePresentationData values
        parcel.writeInt(harvesterID)

        // SlideSpeakerData
        parcel.writeInt(speakers.size)
        speakers.forEach { slideSpeaker ->
            slideSpeaker.writeToParcel(parcel, 0)
        }
    }

    internal class SlidePresentationCreator : Parcelable.Creator<SlidePresentationData> {
        override fun createFromParcel(parcel:Parcel):SlidePresentationData {
            val hID = parcel.readInt()
            // The count must be read before the speakers because writeToParcel writes it first.
            // The creator then reads exactly that many speakers.
            val sSize = parcel.readInt()
            val sList = ArrayList<SlideSpeakerData>(sSize)
            (0 until sSize).mapTo(sList) { SlideSpeakerData.CREATOR.createFromParcel(parcel) }
            return SlidePresentationData(hID, sList)
        }

        override fun newArray(size: Int): Array<SlidePresentationData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlidePresentationData> = SlidePresentationCreator()
    }
}
