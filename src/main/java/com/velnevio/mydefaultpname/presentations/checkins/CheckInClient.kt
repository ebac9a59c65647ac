/*
 * Talks to the check-in service with plain GET requests built from format strings on one fixed
 * base. fetchDockingStatus and the two post methods read the whole response body synchronously
 * with URL.readText and parse the JSON with a new Gson each call. Because of that, they block on
 * the network and throw on I/O errors, so on Android they must run off the main thread.
 * openCheckInDetails does no request itself; it hands the details URL to Navigator to open. The
 * class holds only constant URL formats and has no shared mutable state.
 */
package com.velnevio.mydefaultpname.presentations.checkins

import android.content.Context

import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.navigation.Navigator
import com.google.gson.Gson

import java.net.URL
import java.net.URLEncoder

class CheckInClient {
    // Base url for all requests. Prepended to the other urls.
    private val baseUrl = "https://www.checkin-service.example"
    /**
     * The attendant and self formats differ only in the source value. Each takes twelve arguments
     * in order, and accountIdUser uses %d, so it must be an integer.
     */
    private val attendantCheckInUrlFormat = "%s/app/checkins/checkIn2019-01.asp?eventID=%s&clientID=%s&OS=Android&presentationID=%s&source=Attendant&accountIdUser=%d&scanURL=%s&mode=In&rule=%s&version=%s&scanURLtype=%s&checkinMagnetSynch=%s&checkinPlannerSynch=%s&checkinMagnetTaskID=%s"
    private val selfCheckInUrlFormat = "%s/app/checkins/checkIn2019-01.asp?eventID=%s&clientID=%s&OS=Android&presentationID=%s&source=Self&accountIdUser=%d&scanURL=%s&mode=In&rule=%s&version=%s&scanURLtype=%s&checkinMagnetSynch=%s&checkinPlannerSynch=%s&checkinMagnetTaskID=%s"

    /**
     * The status url for check in.
     */
    private val dockingStatusUrlFormat = "%s/app/checkins/checkInDocking2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s"

    /**
     * The status url for check in details.
     */
    private val detailsUrlFormat = "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s"

    fun fetchDockingStatus(eventId: String, clientId: String, presentationId: String): CheckInStatus {
        val url = String.format(dockingStatusUrlFormat, baseUrl, eventId, clientId, presentationId)
        // Any HTTP or connection failure surfaces as an exception from readText; nothing here
        // catches it.
        val data = URL(url).readText()
        return Gson().fromJson(data, CheckInStatus::class.java)
    }

    /**
     * Post user id to check in
     */
    fun postCheckIn(
            eventId: String,
            clientId: String,
            presentationId: String,
            accountIdUser: Int,
            scanURL: String,
            rule: String,
            version: String,
            configInfo: ConfigInfo
    ): CheckInPostResponse {
        val url = String.format(
                attendantCheckInUrlFormat,
                baseUrl, eventId, clientId, presentationId, accountIdUser,
                URLEncoder.encode(scanURL, "UTF-8"), rule, version,
                configInfo.getCheckInQRFormat(), configInfo.getCheckInMagnetSync(), configInfo
                .getCheckInPlannerSync(), configInfo.getCheckInMagnetTaskID()
        )
        val data = URL(url).readText()
        return Gson().fromJson(data, CheckInPostResponse::class.java)
    }

    /**
     * Post user self-check in
     */
    fun postSelfCheckIn(
            eventId: String,
            clientId: String,
            presentationId: String,
            accountIdUser: Int,
            scanURL: String,
            rule: String,
            version: String,
            configInfo: ConfigInfo
    ): CheckInPostResponse {
        val url = String.format(
                selfCheckInUrlFormat, baseUrl, eventId, clientId,
                presentationId, accountIdUser, URLEncoder.encode(scanURL, "UTF-8"), rule,
                version, configInfo.getCheckInQRFormat(), configInfo.getCheckInMagnetSync(), configInfo
                .getCheckInPlannerSync(), configInfo.getCheckInMagnetTaskID()
        )
        val data = URL(url).readText()
        return Gson().fromJson(data, CheckInPostResponse::class.java)
    }

    /**
     * Open web view with check in details
     */
    fun openCheckInDetails(context: Context, eventId: String, clientId: String, presentationId: String) {
        val url = String.format(detailsUrlFormat, baseUrl, eventId, clientId, presentationId)
        // The URL is opened through Navigator instead of being fetched, so the service's page is
        // shown as is.
        Navigator.openLink(context, url)
    }
}
