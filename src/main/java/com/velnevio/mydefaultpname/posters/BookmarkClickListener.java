/*
 * Flips the open poster's bookmark on click: it reads the current yes/no flag, toggles it for the
 * account, shows or hides the bookmark marker and saves the poster through the activity's DAO.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.sql.SQLException;

final class BookmarkClickListener implements View.OnClickListener {
    final PosterShowActivity activity;

    BookmarkClickListener(PosterShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Set first, so onPause still queues a PosterData sync when the database update below
        // fails.
        activity.dataChanged = true;
        if (TextChecks.isYes(activity.poster.getBookmarked())) {
            activity.poster.toggleBookmark(activity.getAccount(), false);
            activity.bookmarkIcon.setVisibility(View.GONE);
        } else {
            activity.poster.toggleBookmark(activity.getAccount(), true);
            activity.bookmarkIcon.setVisibility(View.VISIBLE);
        }
        try {
            activity.posterDao.update(activity.poster);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
