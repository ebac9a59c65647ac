/*
 * Describes one presentation of an event as a row that ORMLite maps column by column through the
 * @DatabaseField annotations, and that can also be Java-serialized as a whole. Most columns are
 * raw strings, and the derived properties read them through TextChecks to get yes/no flags, slide
 * counts and display text. Slide counts and thumbnail names come from the per-speaker entries in
 * slideSpeakerData when there are any, and otherwise from the presentation-level count strings and
 * IDs. The thumbnail URL looks up the event's ConferenceData through appEventID, so both
 * appEventID and the conference's configInfo must be available before thumbnailUrl, hasSlides or
 * getSlidesCount is read.
 */
package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.interfaces.PosterSource
import com.velnevio.mydefaultpname.conference.ConferenceData
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.velnevio.mydefaultpname.utils.AppUtils
import com.velnevio.mydefaultpname.utils.TextChecks
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

/**
 * This class represents a presentation within an event.
 */
class PresentationData : PresentationFields, PosterSource, Serializable {

    /**
     * Unique presentation ID. Primary key.
     */
    @DatabaseField(id = true, columnName = "presentationID")
    var id: String? = null

    /**
     * Required column; thumbnailUrl uses it to find the conference, and both thumbnail filename
     * formats include it.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    var appEventID: String? = null

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    var appClientID: String? = null

    @DatabaseField(columnName = "presentationChangeToken")
    var changeToken: String? = null

    @DatabaseField(columnName = "presentationNumber")
    var number: String? = null

    @DatabaseField(columnName = "presentationRoom")
    var room: String? = null

    /**
     * Sorting key for the titles. The setter keeps only letters, digits and spaces.
     */
    @DatabaseField(columnName = "PresentationTitleSorting")
    var titleSorting: String? = null
        set(s) {
            // Passing null throws, because of the non-null assertion. Every character other than
            // an ASCII letter, digit or space is removed, so "Q&A: Élan, 2nd" becomes "QA lan
            // 2nd".
            field = s!!.replace("[^A-Za-z0-9 ]".toRegex(), "")
        }

    @DatabaseField(columnName = "presentationTitle")
    var title: String? = null

    @DatabaseField(columnName = "notes")
    var notes: String? = null

    /**
     * Presentation date, ending in the year. Example, "March 09, 2017"
     */
    @DatabaseField(columnName = "presentationDate")
    var date: String? = null

    @DatabaseField(columnName = "presentationTimeStart")
    var start: String? = null

    @DatabaseField(columnName = "presentationTimeStartUNIX")
    var startUNIX: String? = null

    @DatabaseField(columnName = "presentationTimeEnd")
    var end: String? = null

    @DatabaseField(columnName = "presentationTimeEndUNIX")
    var endUNIX: String? = null

    @DatabaseField(columnName = "presentationAbstractText")
    var `abstract`: String? = null

    @DatabaseField(columnName = "presentationAbstractTextShort")
    var presentationAbstractTextShort: String? = null

    @DatabaseField(columnName = "presentationKeywords")
    var presentationKeywords: String? = null

    @DatabaseField(columnName = "presentationLearningObjectives")
    var presentationLearningObjectives: String? = null

    @DatabaseField(columnName = "presentationTargetAudience")
    var presentationTargetAudience: String? = null

    @DatabaseField(columnName = "presentationAuthors")
    var presentationAuthors: String? = null

    /**
     * Presentation slide count. Replaced by the speaker's entry in [slideSpeakerData] when there is one.
     */
    @DatabaseField(columnName = "presentationSlidesCount", defaultValue = "0")
    var slideCount: String? = "0"

    /**
     * Slide count of the updated slides.
     */
    @DatabaseField(columnName = "updatedSlidesCount", defaultValue = "0")
    var updatedSlideCount: String? = "0"

    /**
     * Per-speaker slide data, stored serialized.
     */
    @DatabaseField(columnName = "presentationSpeakerData", dataType = DataType.SERIALIZABLE)
    var slideSpeakerData: ArrayList<SlideSpeakerData>? = null

    @DatabaseField(columnName = "presentationSlidesChangeToken")
    var slidesChangeToken: String? = null

    @DatabaseField(columnName = "presentationSlidesChangeUNIXstamp")
    var slidesUnixStamp: String? = null

    @DatabaseField(columnName = "courseName")
    var courseName: String? = null

    @DatabaseField(columnName = "trackName")
    var trackName: String? = null

    @DatabaseField(columnName = "sessionNumber")
    var sessionNumber: String? = null

    @DatabaseField(columnName = "sessionName")
    var sessionName: String? = null

    @DatabaseField(columnName = "scheduleCode")
    var scheduleCode: String? = null

    @DatabaseField(columnName = "scheduleCode2")
    var scheduleCode2: String? = null

    @DatabaseField(columnName = "scheduleCode3")
    var scheduleCode3: String? = null

    @DatabaseField(columnName = "PresentationSynchStamp")
    var presentationSynchStamp: String? = null

    /**
     * The column defaults to "0", but an instance built in code starts as null; isBookmarked reads
     * it through TextChecks.isYes, and copyLocalData carries it over from an older instance.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    var bookmarked: String? = null

    @DatabaseField(columnName = "blockFav", defaultValue = "0")
    var blockFav: String? = null

    /**
     * isExternalFav compares this value, ignoring case, with BookmarkSync.externalSource.
     */
    @DatabaseField(columnName = "favoriteSource")
    var favSource: String? = null

    @DatabaseField(columnName = "presentation2xSize")
    var size: String? = null

    @DatabaseField(columnName = "updatedPresentation2xSize")
    var updatedSize: String? = null

    @DatabaseField(columnName = "presentationPDF")
    var pdf: String? = null

    @DatabaseField(columnName = "authorsDisplay")
    var authorsDisplay: String? = null

    @DatabaseField(columnName = "mp3Segments")
    var mp3Segs: String? = null

    @DatabaseField(columnName = "updatedMp3Segments")
    var updatedMp3Segs: String? = null

    @DatabaseField(columnName = "sessionID")
    var sessionID: String? = null

    @DatabaseField(columnName = "sID")
    var sid: String? = null

    @DatabaseField(columnName = "eventCalendarID")
    var eventCalendarID: String? = null

    @DatabaseField(columnName = "isPortraitImage")
    var isPortraitImage: String? = null

    /**
     * Used as the first part of the versioned thumbnail name, and as the second part of the
     * filename when slideFmt is not "1".
     */
    @DatabaseField(columnName = "harvPresID")
    var harvPID: String? = null

    var tempSpaceUsed: String? = null

    @DatabaseField(columnName = "buttons")
    var buttons: String? = null

    @DatabaseField(columnName = "presenters")
    var presenters: String? = null

    @DatabaseField(columnName = "urlVideo")
    var urlVideo: String? = null

    @DatabaseField(columnName = "urlEval")
    var urlEval: String? = null

    @DatabaseField(columnName = "urlOther")
    var urlOther: String? = null

    /**
     * hasAudio needs this value to be non-empty and accepted by the caller's AccessLevel.
     */
    @DatabaseField(columnName = "aal")
    var aal: String? = null

    @DatabaseField(columnName = "timeDisplay")
    var timeDisplay: String? = null

    @DatabaseField(columnName = "customPresValues")
    var customPresValues: String? = null

    /**
     * Not stored in the database.
     */
    var filesize: Long = 0

    @DatabaseField(columnName = "sessionStartUnix")
    var sessionStartUnix: String? = null

    @DatabaseField(columnName = "sessionEndUnix")
    var sessionEndUnix: String? = null

    @DatabaseField(columnName = "sessionStart")
    var sessionStart: String? = null

    /**
     * Not a database column, so it only lives on the in-memory instance.
     */
    var sessionHeaderStart: String? = null

    @DatabaseField(columnName = "sessionEnd")
    var sessionEnd: String? = null

    @DatabaseField(columnName = "numberSorting")
    var numberSorting: String? = null

    @DatabaseField(columnName = "trackBG")
    var trackBG: String? = null

    @DatabaseField(columnName = "trackFG")
    var trackFG: String? = null

    @DatabaseField(columnName = "badges")
    var badges: String? = null

    @DatabaseField(columnName = "custom1")
    var custom1: String? = null

    @DatabaseField(columnName = "custom2")
    var custom2: String? = null

    @DatabaseField(columnName = "custom3")
    var custom3: String? = null

    @DatabaseField(columnName = "custom4")
    var custom4: String? = null

    @DatabaseField(columnName = "custom5")
    var custom5: String? = null

    @DatabaseField(columnName = "category")
    var category: String? = null

    @DatabaseField(columnName = "sessionType")
    var sessionType: String? = null

    @DatabaseField(columnName = "multiTracks")
    var multiTracks: String? = null

    @DatabaseField(columnName = "pdfUnlockCodes")
    var pdfUnlockCodes: String? = null

    @DatabaseField(columnName = "scheduleCodeApp")
    var scheduleCodeApp: String? = null

    @DatabaseField(columnName = "bitly")
    var bitly: String? = null

    /**
     * Private; it is read only through hasArs and written through setArs.
     */
    @DatabaseField(columnName = "hasARS")
    private var ars: String? = null

    /**
     * Private; it is read through canCheckIn and written through setCheckinFlag.
     */
    @DatabaseField(columnName = "checkinFlag")
    private var checkinFlag: String? = null

    @DatabaseField(columnName = "checkinRule")
    var checkinRule: String? = null

    @DatabaseField(columnName = "creditHours")
    var ceHours: Double? = 0.0

    /**
     * This field and superSessionOrder are not database columns; superSessionOrder starts as "0".
     */
    var superSessionLabel: String? = null
    var superSessionOrder: String? = "0"

    val isBookmarked: Boolean
        get() = TextChecks.isYes(bookmarked)

    val dateNoYear: String
        get() = date!!.replaceFirst(", 20[1-9][0-9]$".toRegex(), "")

    val hasNotes: Boolean
        get() = !TextChecks.isBlank(notes)

    /**
     * Null when slideSpeakerData is null or empty, or when the first entry's id is null.
     */
    val getFirstSpeakerID: Int?
        get() = slideSpeakerData?.firstOrNull()?.id

    /**
     * A null favSource gives false.
     */
    val isExternalFav: Boolean
        get() = favSource?.equals(BookmarkSync.externalSource, ignoreCase = true) ?: false

    val hasArs: Boolean
        get() = TextChecks.isYes(ars)

    fun canCheckIn(): Boolean {
        return TextChecks.isYes(checkinFlag)
    }

    fun setCheckinFlag(checkinFlag: String?) {
        this.checkinFlag = checkinFlag
    }

    /**
     * A global check-in rule takes precedence over the presentation's own rule.
     */
    fun getCheckInRule(configInfo: ConfigInfo): String? {
        // The match is exact and case-sensitive, and the returned value is the global string
        // itself. For example, a global rule of "Global" returns "Global" even when checkinRule is
        // "Session"; any other global value returns checkinRule, which may be null.
        if (configInfo.globalCheckInRule == "Global") {
            return configInfo.globalCheckInRule
        }

        return checkinRule
    }

    fun setArs(ars: String?) {
        this.ars = ars
    }

    val speakerIDs: ArrayList<Int>
        get() {
            val retval = ArrayList<Int>()
            // Destructuring takes each entry's first component (its id). A null list gives an
            // empty result, and a null id throws. List order and duplicates are kept, and a new
            // list is built on every read.
            for ((id) in slideSpeakerData ?: return retval) {
                retval.add(id!!)
            }
            return retval
        }

    /**
     * The thumbnail grid asks with a width; presentation thumbnails come in one size.
     */
    override fun getThumbnailURL(thumbWidth: String): String = thumbnailUrl

    val thumbnailUrl: String
        get() {
            // An event without configInfo has no thumbnail, so the result is an empty string
            // rather than an exception.
            val conference = ConferenceData.forEvent(appEventID)
            if (conference.configInfo == null) {
                return ""
            }
            val baseUrl = AppUtils.getThumbnailBaseUrl(conference)
            val thumbnailURL: String
            if (conference.configInfo.hasVersionedSlides()) {
                // With versioned slides, only the first speaker's slides are used for the
                // thumbnail.
                if (getFirstSpeakerID == null) {
                    return ""
                }
                val speakerID = getFirstSpeakerID!!
                // The search for the first speaker's id cannot come back empty, because that id
                // was taken from the same list. Example: harvPID "H12", speaker 7, slideVersion 2
                // gives base + "H12-7-002-001.PNG", always slide 1.
                thumbnailURL = baseUrl + String.format(
                    "%s-%s-%03d-%03d.PNG", harvPID, speakerID, getSlideSpeakerDataForSpeaker(speakerID)!!.slideVersion, 1
                )
            } else {
                // Without versioned slides, the name depends only on slideFmt and the IDs, not on
                // speaker data.
                thumbnailURL = baseUrl + getThumbnailFilename(conference)
            }
            return thumbnailURL
        }

    /**
     * Only these three fields are taken from oldData; every other field keeps this instance's
     * value.
     */
    fun copyLocalData(oldData: PresentationData) {
        bookmarked = oldData.bookmarked
        authorsDisplay = oldData.authorsDisplay
        eventCalendarID = oldData.eventCalendarID
    }

    fun hasSlides(conference: ConferenceData): Boolean {
        // True if either the original count or the updated count is positive; with versioned
        // slides the updated count is always 0, so only the original count matters.
        return getSlidesCount(false, conference) > 0 || getSlidesCount(true, conference) > 0
    }

    /**
     * With versioned slides there may be several speakers; their slide counts are totalled.
     */
    fun getSlidesCount(updatedSlides: Boolean, conference: ConferenceData): Int {
        // Versioned slides have no separate updated count, so asking for one returns 0 before any
        // data is read.
        if (conference.configInfo.hasVersionedSlides() && updatedSlides) {
            return 0
        }

        // When speakers exist, their counts are totalled and updatedSlides plays no part, because
        // each per-speaker lookup returns the entry's own slideCount. Example: speakers with 10
        // and 5 slides give 15. A repeated id is counted once per occurrence, each time using its
        // last entry.
        if (speakerIDs.size > 0) {
            var slideCount = 0
            for (speakerID in speakerIDs) {
                slideCount += getSlidesCount(false, speakerID)
            }
            return slideCount
        }

        // The id -1 finds an entry only if one has that id; otherwise the presentation-level count
        // strings are used.
        return getSlidesCount(updatedSlides, -1)
    }

    fun getSlidesCount(updatedSlides: Boolean, speakerID: Int): Int {
        val slideSpeakerData = getSlideSpeakerDataForSpeaker(speakerID)
        if (slideSpeakerData != null) {
            return slideSpeakerData.slideCount
        } else if (updatedSlides) {
            // The string is parsed with toInt, so text that passes the emptiness check but is not
            // an integer throws NumberFormatException.
            return if (TextChecks.isNotEmptyText(updatedSlideCount)) updatedSlideCount!!.toInt() else 0
        } else {
            return if (TextChecks.isNotEmptyText(slideCount)) slideCount!!.toInt() else 0
        }
    }

    fun getThumbnailFilename(conference: ConferenceData): String {
        // With slideFmt "1", client "C1", event "E2" and id "P3" give "C1-E2-P3-001.jpg";
        // otherwise event "E2" and harvPID "H9" give "E2-H9-001.jpg".
        return if (conference.configInfo.slideFmt == "1") {
            String.format("%s-%s-%s-%03d.jpg", appClientID, appEventID, id, 1)
        } else {
            String.format("%s-%s-%03d.jpg", appEventID, harvPID, 1)
        }
    }

    fun hasAudio(accessLevel: AccessLevel): Boolean {
        // Audio needs all three conditions: a non-empty access level, permission under the
        // caller's AccessLevel, and either the original or the updated mp3 flag set to yes.
        return TextChecks.isNotEmptyText(aal) && accessLevel.canAccess(aal) && (TextChecks.isYes(
            mp3Segs
        )
                || TextChecks.isYes(updatedMp3Segs))
    }

    fun hasSlideSpeakerData(): Boolean {
        val data = slideSpeakerData
        // The list is read once into a local, so the null check and the emptiness check see the
        // same value.
        return data != null && !data.isEmpty()
    }

    fun getSlideSpeakerDataForSpeaker(speakerID: Int): SlideSpeakerData? {
        val data = slideSpeakerData ?: return null
        // The search runs from the end, so when ids repeat, the last matching entry wins.
        for (i in data.indices.reversed()) {
            if (data[i].id == speakerID) {
                return data[i]
            }
        }

        return null
    }

    override fun toString(): String {
        // Includes the non-persisted fields tempSpaceUsed, filesize and the super-session values,
        // so the output can differ from the stored row.
        return "PresentationData(id=$id, appEventID=$appEventID, appClientID=$appClientID, changeToken=$changeToken" +
                ", number=$number, room=$room" +
                ", title=$title" +
                ", date=$date, start=$start, end=$end" +
                ", Abstract=${`abstract`}, presentationAbstractTextShort=$presentationAbstractTextShort" +
                ", presentationKeywords=$presentationKeywords, presentationLearningObjectives=$presentationLearningObjectives" +
                ", presentationTargetAudience=$presentationTargetAudience, presentationAuthors=$presentationAuthors" +
                ", slideCount=$slideCount, updatedSlideCount=$updatedSlideCount" +
                ", courseName=$courseName, trackName=$trackName" +
                ", sessionNumber=$sessionNumber, sessionName=$sessionName" +
                ", startUNIX=$startUNIX" +
                ", slidesChangeToken=$slidesChangeToken" +
                ", scheduleCode=$scheduleCode, scheduleCode2=$scheduleCode2" +
                ", PresentationSynchStamp=$presentationSynchStamp" +
                ", bookmarked=$bookmarked, favSource=$favSource" +
                ", size=$size, updatedSize=$updatedSize" +
                ", pdf=$pdf" +
                ", authorsDisplay=$authorsDisplay" +
                ", mp3Segs=$mp3Segs" +
                ", updatedMp3Segs=$updatedMp3Segs" +
                ", sessionID=$sessionID" +
                ", endUNIX=$endUNIX" +
                ", isPortraitImage=$isPortraitImage, harvPID=$harvPID" +
                ", eventCalendarID=$eventCalendarID" +
                ", tempSpaceUsed=$tempSpaceUsed" +
                ", slidesUnixStamp=$slidesUnixStamp" +
                ", buttons=$buttons" +
                ", presenters=$presenters" +
                ", titleSorting=$titleSorting" +
                ", urlVideo=$urlVideo, urlEval=$urlEval, urlOther=$urlOther, aal=$aal" +
                ", timeDisplay=$timeDisplay" +
                ", sID=$sid" +
                ", customPresValues=$customPresValues" +
                ", filesize=$filesize" +
                ", sessionStartUnix=$sessionStartUnix" +
                ", sessionEndUnix=$sessionEndUnix" +
                ", sessionStart=$sessionStart" +
                ", sessionEnd=$sessionEnd" +
                ", numberSorting=$numberSorting" +
                ", trackBG=$trackBG" +
                ", trackFG=$trackFG" +
                ", badges=$badges" +
                ", custom1=$custom1" +
                ", custom2=$custom2" +
                ", custom3=$custom3" +
                ", custom4=$custom4" +
                ", custom5=$custom5" +
                ", category=$category" +
                ", sessionType=$sessionType" +
                ", multiTracks=$multiTracks" +
                ", pdfUnlockCodes=$pdfUnlockCodes" +
                ", scheduleCodeApp=$scheduleCodeApp" +
                ", bitly=$bitly" +
                ", superSessionLabel=$superSessionLabel" +
                ", superSessionOrder=$superSessionOrder" +
                ", favSouce=$favSource" +
                ")"
    }

    /**
     * The filter lists are built once by appending one extra column to the lists that
     * PresentationFields provides.
     */
    companion object {
        /**
         * Fixes the Java serialization version; changing it makes instances serialized earlier
         * fail to deserialize.
         */
        private const val serialVersionUID = 5500152385164201034L

        /**
         * Filter columns matched exactly, or with "in" when the value joins several with "@@@".
         */
        @JvmField
        val equalFilterFields: List<String> = PresentationFields.scheduleCodeFields + "scheduleCodeApp"

        /**
         * Filter columns whose values hold several entries, so they are matched with "like".
         */
        @JvmField
        val likeFilterFields: List<String> = PresentationFields.customFieldNames + "multiTracks"
    }
}
