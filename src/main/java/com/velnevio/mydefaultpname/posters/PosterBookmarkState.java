/*
 * Bookmark state for the poster shown in a PosterDisplayActivity. It is never external or blocked,
 * and counts as bookmarked when the poster's bookmark flag reads as yes. A toggle writes to the
 * local database and then queues a sync of the change.
 */
package com.velnevio.mydefaultpname.posters;

import android.widget.Toast;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

final class PosterBookmarkState implements BookmarkState {

    private final PosterDisplayActivity activity;

    PosterBookmarkState(PosterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isBookmarked() {
        return TextChecks.isYes(activity.poster.getBookmarked());
    }

    @Override
    public void toggleBookmark() {
        try {
            Dao<PosterData, String> posterDao = DatabaseHelper.getInstance(activity).daoFor(PosterData.class);
            // Reloads the row first so the toggle flips the stored value rather than a possibly
            // stale in-memory copy.
            posterDao.refresh(activity.poster);
            activity.poster.toggleBookmark(activity.getAccountDetails());
            posterDao.update(activity.poster);

            SyncDataDao dataDao = new SyncDataDao(activity, activity.getConference());
            // The sync runs only after the database update succeeds; a SQLException skips it and
            // shows a short toast instead.
            new PosterDataSyncer(activity.getApplicationContext(),
                    activity.getAccountDetails(), dataDao).syncPosterData(activity.poster);

        } catch (SQLException e) {
            Toast.makeText(activity, "There was an error updating the database.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
