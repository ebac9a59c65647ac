/*
 * Network task that downloads the images the poster screens need for one conference: for each
 * poster of the event, its thumbnail, its presenter photo and any badge images. Posters are read
 * from the local database, so only stored posters are covered.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.Gson;

import java.util.List;

public final class PosterImageTask extends NetworkTask {

    public PosterImageTask(NetworkCallback callback, ConferenceData data) {
        super(callback, data);
    }

    @Override
    public void runTask() {
        PosterDao posterDao = new PosterDao(EventScribeApplication.getInstance());
        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", conference.getEventID());

        List<PosterData> posters = posterDao.find(options);
        for (PosterData poster : posters) {
            // A thumbnail is fetched only when bmpExists reports an image, using the size from the
            // thumbnail_poster_size string resource.
            if (poster.bmpExists()) {
                downloadImage(poster.getThumbnailURL(EventScribeApplication.getInstance()
                        .getResources().getString(R.string.thumbnail_poster_size)));
            }

            // PosterSpeakerItem builds the presenter photo URL, which is fetched only when a photo
            // file name is set.
            PosterSpeakerItem item = new PosterSpeakerItem(poster, conference);
            if (TextChecks.isNotEmptyText(poster.getPresenterPhotoFileName())) {
                downloadImage(item.getIconURL());
            }

            if (TextChecks.isNotEmptyText(poster.getBadges())) {
                Gson gson = new Gson();
                // Badges are stored as JSON text and parsed into a Badges object; each badge's URL
                // is then downloaded in list order.
                Badges badges = gson.fromJson(poster.getBadges(), Badges.class);
                for (int i = 0; i < badges.getBadges().size(); i++) {
                    downloadImage(badges.getBadges().get(i).getBadgeUrl());
                }
            }
        }
    }
}
