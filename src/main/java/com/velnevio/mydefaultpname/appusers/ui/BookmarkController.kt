package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.mydefaultpname.bookmarks.BookmarkState
import com.velnevio.mydefaultpname.utils.TextChecks

/**
 * Bookmark state of the app user shown by the activity. A toggle is saved to the store and then
 * queued for the favorites push.
 */
internal class BookmarkController(private val activity: AppUserDetailsActivity) : BookmarkState {

    override fun isBookmarked(): Boolean = TextChecks.isYes(activity.appUser!!.bookmarked)

    override fun isExternal(): Boolean = false

    override fun isBlocked(): Boolean = false

    override fun toggleBookmark() {
        val user = activity.appUser!!
        user.bookmarked = if (TextChecks.isYes(user.bookmarked)) "0" else "1"
        activity.appUserStore!!.update(user)
        activity.syncAppUser(user)
    }
}
