/*
 * Gson-mapped sticky banner settings that hold only the sunrise/sunset toggle under its JSON key.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StickyBannerSettings(
    @SerializedName("isSunriseSunsetEnabled")
    val isSunriseSunsetEnabled: Boolean
) : Serializable
