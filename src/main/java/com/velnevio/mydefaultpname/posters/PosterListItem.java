/*
 * List row adapter for one poster, where bit flags passed to the constructor choose the title
 * form, the section header grouping and which actions the row offers. The detail line joins the
 * poster number with a colored audio marker. Toggling a bookmark writes the change locally, queues
 * it as SyncData and starts a sync.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class PosterListItem extends ListableItem {

    private PosterData poster;
    private SpannableStringBuilder audioTag = new SpannableStringBuilder(" (has audio)");
    /**
     * Reused across getDetailText calls and cleared at the start of each one, so the row's text is
     * rebuilt every time.
     */
    private StringBuilder textBuilder = new StringBuilder(10);
    /**
     * A single span instance, colored from the has_audio_color resource, applied to the audio
     * marker.
     */
    private ForegroundColorSpan audioSpan = new ForegroundColorSpan(
            EventScribeApplication.getInstance().getResources().getColor(R.color.has_audio_color));

    public PosterListItem(PosterData poster, ConferenceData conference, int flags) {
        super(conference, flags);
        this.poster = poster;
    }

    @Override
    public String getTitle() {
        // With flag 32768 and a number, the title "Final" with number 12 becomes "(12) Final";
        // without a number it falls through to the plain title. Flag 2048 gives "Last, First".
        if (hasFlag(32768)) {
            if (TextChecks.isNotEmptyText(poster.getPosterNumber())) {
                return "(" + poster.getPosterNumber() + ") " + poster.getPosterTitle();
            }
        } else if (hasFlag(2048)) {
            return poster.getPosterPresenterLastname() + ", "
                    + poster.getPosterPresenterFirstName();
        }

        return poster.getPosterTitle();
    }

    @Override
    public String getSectionLabel() {
        String result;
        // Flags are tested in a fixed order, so the first one set wins; with no recognized flag
        // the label is null.
        if (hasFlag(16)) {
            if (TextChecks.isNotEmptyText(poster.getPosterPresenterLastname())) {
                result = poster.getPosterPresenterLastname().substring(0, 1);
            } else {
                result = null;
            }
        } else if (hasFlag(2)) {
            result = poster.getPosterDate() + " " + poster.getStartTime();
        } else if (hasFlag(4)) {
            result = poster.getPosterTitleSorting().substring(0, 1).toUpperCase();
            // A sorting title that starts outside A to Z after upper-casing, such as "3D models",
            // is grouped under "@".
            if ((result.charAt(0) > 'Z') || (result.charAt(0) < 'A')) {
                result = "@";
            }
        } else if (hasFlag(8)) {
            result = poster.getPosterTrack();
        } else if (hasFlag(32)) {
            result = poster.getStartTime() + " - " + poster.getEndTime();
            // When both times are empty the result is just " - ", which is grouped under "@".
            if (" - ".equals(result)) {
                result = "@";
            }
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public int getImageVisibility() {
        if (poster.bmpExists()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    public String getThumbnailUrl() {
        return poster.getThumbnailURL(EventScribeApplication.getInstance()
                .getResources().getString(R.string.thumbnail_poster_size));
    }

    @Override
    public boolean hasThumbnail() {
        return poster.bmpExists();
    }

    @Override
    public boolean isBookmarked() {
        return TextChecks.isYes(poster.getBookmarked());
    }

    @Override
    public boolean canBookmark() {
        return !hasFlag(536870912);
    }

    @Override
    public void toggleBookmark() {
        PosterDao posterDao = new PosterDao(EventScribeApplication.getInstance());

        // Reloads the stored row first so the flip is based on the database value. It then saves
        // the row, queues the payload under type PosterData and starts syncing it.
        posterDao.refresh(poster);
        if (TextChecks.isYes(poster.getBookmarked())) {
            poster.toggleBookmark(conference.getAccountDetails(), false);
        } else {
            poster.toggleBookmark(conference.getAccountDetails(), true);
        }
        posterDao.update(poster);

        SyncDataDao dataDao
                = new SyncDataDao(EventScribeApplication.getInstance(), conference);
        SyncData data = new SyncData();
        data.setDataId(poster.getPosterID());
        data.setDataType("PosterData");
        data.setPostData(poster.getSyncPostData(conference.getAccountDetails()));
        dataDao.saveData(data);

        Navigator.startSync(EventScribeApplication.getInstance(), data);
    }

    @Override
    public String getFileSizeText() {
        return Formatter.formatFileSize(EventScribeApplication.getInstance(),
                poster.getFilesize());
    }

    @Override
    public boolean isDownloadable() {
        return hasFlag(268435456);
    }

    @Override
    public boolean removeDownloads() {
        // Deletes downloads for the account's chosen poster quality and passes on the result of
        // deleteDownloads.
        return poster.deleteDownloads(conference.getConfigInfo(),
                conference.getAccountDetails().getPosterQuality());
    }

    @Override
    public boolean hasNumberOrAudio() {
        return hasFlag(134217728) &&
                (TextChecks.isNotEmptyText(poster.getNumber()) || poster.hasAudio());
    }

    @Override
    public CharSequence getDetailText() {
        audioTag.clearSpans();
        textBuilder.setLength(0);
        if (TextChecks.isNotEmptyText(poster.getNumber())) {
            textBuilder.append(poster.getNumber());
        }

        if (poster.hasAudio()) {
            textBuilder.append(" (has audio)");
        }

        SpannableString string = new SpannableString(textBuilder.toString());
        if (poster.hasAudio()) {
            // 12 is the length of " (has audio)", so the span covers exactly that suffix. For
            // number "A7" the text has length 14 and the span runs from 2 to 14.
            string.setSpan(audioSpan, textBuilder.length() - 12, textBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return string;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }
}
