/*
 * Holds one feed's display and link settings as read from JSON by Gson, whose no-argument
 * constructor leaves each field at its initializer when a key is missing. Colour fields stay raw
 * strings. Each colour accessor parses its string again on every read, the hex ones through
 * ViewUtils.HexColorParser and the comma-separated ones through ViewUtils.RgbaColorParser, always
 * with a fallback colour. The comment-style getters reuse those same colours rather than having
 * fields of their own, and the URL helpers add the efp and afp query parameters to url.
 */
package com.velnevio.mydefaultpname.feed

import android.graphics.Color
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.google.gson.annotations.SerializedName

/**
 * Display settings of a feed.
 */
class FeedSettings() {

    /**
     * Whether or not this particular feed is on.
     */
    @field:SerializedName("isOn")
    val isOn: Boolean = false

    /**
     * Kept as raw text; within this class it is only compared, hashed and printed, never parsed.
     */
    @SerializedName("startDate")
    val startDate: String = "01/31/2018"

    @SerializedName("endDate")
    val endDate: String = "01/01/2019"

    /**
     * Hex colour text read by getCellMainTextColor with black as fallback; comment text colour
     * comes from here too.
     */
    @SerializedName("cellMainTextColor")
    private val cellMainTextColor: String = "#000000"

    /**
     * Hex colour text for sub-text and comment dates; the fallback in getCellSubTextColor is the
     * same grey as this default.
     */
    @SerializedName("cellSubTextColor")
    private val cellSubTextColor: String = "#BEBEBE"

    /**
     * Comma-separated colour with four parts, unlike the hex fields, so cellBackgroundColor reads
     * it through the RGBA parser with white as fallback.
     */
    @SerializedName("cellBgColor")
    private val cellBgColor: String = "255,255,255,1"

    /**
     * Same four-part form; cellToolbarBackgroundColor's fallback is made by parsing this very
     * default string.
     */
    @SerializedName("cellToolbarBgColor")
    private val cellToolbarBgColor: String = "0,255,0,1"

    /**
     * Four-part colour behind thumbnailBorderColor and therefore also getUserNameStyle; falls back
     * to black.
     */
    @SerializedName("thumbBorderColor")
    private val thumbBorderColor: String = "0,0,0,1"

    @field:SerializedName("bgMode")
    private val bgMode: Int = 0

    @SerializedName("bgColorHex")
    private val bgColorHex: String = "#FFFFFF"

    /**
     * The source of the image.
     */
    @SerializedName("bgImage")
    private val bgImage: String = ""

    @SerializedName("dayBarHexColor")
    private val dayBarHexColor: String = "#000000"

    /**
     * The JVM getter name gives Java callers hasUniversalSearch() instead of
     * getHasUniversalSearch().
     */
    @field:SerializedName("hasUniversalSearch")
    @get:JvmName("hasUniversalSearch")
    val hasUniversalSearch: Boolean = false

    /**
     * Base link that appendFeedParams extends; an empty value still gets the parameters, leaving
     * only the query part.
     */
    @SerializedName("url")
    private val url: String = ""

    /**
     * Read through isExternalFeed.
     */
    @field:SerializedName("androidUseUrl")
    val androidUseUrl: Boolean = false

    @field:SerializedName("iosUseUrl")
    private val iosUseUrl: Boolean = false

    /**
     * Java callers see isExternalLink(); opensInBrowser returns the same value.
     */
    @field:SerializedName("externalLink")
    @get:JvmName("isExternalLink")
    val externalLink: Boolean = false

    /**
     * Compared in equals with compareTo, not ==.
     */
    @SerializedName("updateCheckPeriod")
    private val updateCheckPeriod: Float = 120.0f


    /**
     * Get the cell background color.
     */
    val cellBackgroundColor: Int
        get() = ViewUtils.RgbaColorParser.parseRgbaOrDefault(cellBgColor, Color.WHITE)

    /**
     * @return Return the rgba color of the cell toolbar.
     */
    val cellToolbarBackgroundColor: Int
        get() = ViewUtils.RgbaColorParser.parseRgbaOrDefault(
            cellToolbarBgColor,
            ViewUtils.RgbaColorParser.parseRgba("0,255,0,1")
        )

    /**
     * @return Returns rgba color representing the thumbnail border color.
     */
    val thumbnailBorderColor: Int
        get() {
            return ViewUtils.RgbaColorParser.parseRgbaOrDefault(thumbBorderColor, Color.BLACK) }

    /**
     * @return Return the color of the cell's main text.
     */
    fun getCellMainTextColor(): Int {
        return ViewUtils.HexColorParser.parseColorOrDefault(cellMainTextColor, Color.BLACK) }

    /**
     * @return Return the color of the cell's sub-text.
     */
    fun getCellSubTextColor(): Int {
        return ViewUtils.HexColorParser.parseColorOrDefault(cellSubTextColor, Color.parseColor("#BEBEBE")) }

    /**
     * Append the feeds parameters efp and afp.
     * @return Formatted URL
     */
    fun appendFeedParams(efp: String, afp: String): String {

        // The joiner depends on whether url already has a query: url "feed?id=7" with efp "1" and
        // afp "2" gives "feed?id=7&efp=1&afp=2", while "feed" gives "feed?efp=1&afp=2". Both
        // values are inserted exactly as passed.
        return if (url.contains("?")) {
            "$url&efp=$efp&afp=$afp"
        } else "$url?efp=$efp&afp=$afp"
    }

    /**
     * The feed's URL with the parameters appended, as for [appendFeedParams].
     */
    fun buildFeedUrl(efp: String, afp: String): String {
        // Delegates wholly, so both methods always return the same string.
        return appendFeedParams(efp, afp)
    }

    /**
     * Whether this feed is shown at all.
     */
    fun isEnabled(): Boolean {
        return isOn
    }

    /**
     * On Android the feed is the page at [url] instead of the in-app feed.
     */
    fun isExternalFeed(): Boolean {
        return androidUseUrl
    }

    /**
     * An external feed opens in the browser rather than in the app's web view.
     */
    fun opensInBrowser(): Boolean {
        return externalLink
    }

    /**
     * @return The colour of a commenter's avatar border and name line.
     */
    fun getUserNameStyle(): Int {
        // Name lines and avatar borders share the thumbBorderColor setting and its black fallback.
        return thumbnailBorderColor
    }

    /**
     * @return The colour of a comment's text.
     */
    fun getCommentStyle(): Int {
        // Comment text takes the cell main text colour.
        return getCellMainTextColor()
    }

    /**
     * @return The colour of a comment's date line.
     */
    fun getCommentDateStyle(): Int {
        // Comment dates take the cell sub-text colour.
        return getCellSubTextColor()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj is FeedSettings) {
            // The is check above guarantees a non-null FeedSettings, so the !! below cannot fail.
            val that = obj as FeedSettings?

            if (isOn != that!!.isOn) return false
            if (hasUniversalSearch != that.hasUniversalSearch) return false
            if (startDate != that.startDate) return false
            if (endDate != that.endDate) return false
            if (cellMainTextColor != that.cellMainTextColor) return false
            if (cellSubTextColor != that.cellSubTextColor) return false
            if (cellBgColor != that.cellBgColor) return false
            if (cellToolbarBgColor != that.cellToolbarBgColor) return false
            if (thumbBorderColor != that.thumbBorderColor) return false
            if (bgMode != that.bgMode) return false
            if (bgColorHex != that.bgColorHex) return false
            if (bgImage != that.bgImage) return false
            if (dayBarHexColor != that.dayBarHexColor) return false
            if (androidUseUrl != that.androidUseUrl) return false
            if (iosUseUrl != that.iosUseUrl) return false
            if (externalLink != that.externalLink) return false
            if (url != that.url) return false
            // compareTo makes NaN equal to NaN and tells 0.0 from -0.0, matching the
            // floatToIntBits step in hashCode.
            return updateCheckPeriod.compareTo(that.updateCheckPeriod) == 0
        }

        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal settings give equal hashes; booleans
        // count as 1 or 0, and each step multiplies by 31 before adding.
        var result = if (isOn) 1 else 0
        result = 31 * result + if (hasUniversalSearch) 1 else 0
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + cellMainTextColor.hashCode()
        result = 31 * result + cellSubTextColor.hashCode()
        result = 31 * result + cellBgColor.hashCode()
        result = 31 * result + cellToolbarBgColor.hashCode()
        result = 31 * result + thumbBorderColor.hashCode()
        result = 31 * result + bgMode
        result = 31 * result + bgColorHex.hashCode()
        result = 31 * result + bgImage.hashCode()
        result = 31 * result + dayBarHexColor.hashCode()
        result = 31 * result + if (androidUseUrl) 1 else 0
        result = 31 * result + if (iosUseUrl) 1 else 0
        result = 31 * result + if (externalLink) 1 else 0
        result = 31 * result + url.hashCode()
        // Uses the float's bit pattern, consistent with the compareTo test in equals.
        result = 31 * result + java.lang.Float.floatToIntBits(updateCheckPeriod)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Some labels use the accessor names, but the values printed are the raw stored strings,
        // not parsed colour ints.
        sb.append("FeedSettings(")
            .append("isOn=").append(isOn)
            .append(", isHasUniversalSearch=").append(hasUniversalSearch)
            .append(", startDate=").append(startDate)
            .append(", endDate=").append(endDate)
            .append(", cellMainTextColor=").append(cellMainTextColor)
            .append(", cellSubTextColor=").append(cellSubTextColor)
            .append(", cellBackgroundColor=").append(cellBgColor)
            .append(", cellToolbarBackgroundColor=").append(cellToolbarBgColor)
            .append(", thumbnailBorderColor=").append(thumbBorderColor)
            .append(", backgroundMode=").append(bgMode)
            .append(", backgroundColor=").append(bgColorHex)
            .append(", backgroundImage=").append(bgImage)
            .append(", dayBarHexColor=").append(dayBarHexColor)
            .append(", androidUseUrl=").append(androidUseUrl)
            .append(", iosUseUrl=").append(iosUseUrl)
            .append(", isExternalLink=").append(externalLink)
            .append(", url=").append(url)
            .append(", updateCheckPeriod=").append(updateCheckPeriod)
            .append(")")
        return sb.toString()
    }

    companion object FeedSettingsCompanion {
        private const val VALUE_ONE = 1
        private const val VALUE_TWO = 2
        private const val VALUE_THREE = 3
        private const val VALUE_FOUR = 4
        private const val VALUE_FIVE = 5
    }
}
