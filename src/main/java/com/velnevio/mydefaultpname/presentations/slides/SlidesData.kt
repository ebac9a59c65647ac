/*
 * The Gson root object holding the "presentations" array, which is null when that key is missing.
 */
package com.velnevio.mydefaultpname.presentations.slides

import com.google.gson.annotations.SerializedName

data class SlidesData(
    @SerializedName("presentations")
    var presentations: ArrayList<SlidePresentationData>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlidesData) return false

        return presentations == other.presentations
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return presentations?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SlidesData(presentations=$presentations)"
    }
}
