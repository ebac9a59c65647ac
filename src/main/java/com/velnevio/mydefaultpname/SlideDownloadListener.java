/*
 * Tracks a slide-by-slide download, one image at a time, and keeps the screen-on flag set only
 * while a load is running. Each completed load either advances the progress counter and thumbnail
 * or, on the final slide, starts the slide show once every slide is confirmed cached. A failure
 * before all slides are downloaded cancels the download, tells the user why, and closes the
 * download screen. The listener reads and writes the downloader's shared fields currentSlide,
 * exiting and allSlidesDownloaded directly.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class SlideDownloadListener implements ImageLoadingListener {

    final SlideDownloader downloader;

    SlideDownloadListener(SlideDownloader slideDownloader) {
        downloader = slideDownloader;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View arg0) {
        // Switched on at the start of each load and switched off again in the complete, failed and
        // cancelled callbacks.
        downloader.setTurnScreenOn(true);
    }

    @Override
    public final void onLoadingFailed(final String imageUri, View view, final FailReason reason) {
        ReportingLogger.logTimestamped("Image failed to load: " + imageUri);
        downloader.setTurnScreenOn(false);
        // Drops whatever is cached for the failed URI so a later attempt starts from a fresh
        // download.
        ImageCache.clearCache(imageUri);

        // Once every slide is downloaded, a late failure is only logged and uncached; the download
        // screen stays open.
        if (!downloader.allSlidesDownloaded) {
            downloader.cancelDownload();
            // A Wi-Fi-only setting with no Wi-Fi connection gets the no-Wi-Fi message; every other
            // failure gets the generic retry toast.
            if (downloader.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(downloader)) {
                downloader.showNoWifiAndFinish();
            } else {
                // Posted with runOnUiThread so the toast is shown on the UI thread, whatever
                // thread this callback arrives on.
                downloader.runOnUiThread(new SlideDownloadFailToast(SlideDownloadListener.this, reason));
            }
            // Runs on both branches, so the download screen closes whichever message was shown.
            downloader.finish();
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        downloader.setTurnScreenOn(false);
        // While the downloader is exiting, completed loads are ignored, so no further progress
        // updates or slide show launches happen.
        if (!downloader.exiting) {
            // On the last slide the completion starts the slide show instead of advancing. If
            // checkAllSlidesCached returns false, nothing happens and the screen stays as it is.
            if (downloader.currentSlide == downloader.slidesCount) {
                if (downloader.checkAllSlidesCached(downloader.selectedSpeakerId)) {
                    int slideOrderMethod = downloader.presentation.getSlideVersionForSpeaker(downloader.selectedSpeakerId);

                    Intent i = new Intent(downloader, SlideShowActivity.class);
                    i.putExtra("presentationID",
                            downloader.presentation.getId());
                    i.putExtra("updatedSlides", downloader.updatedSlides);
                    i.putExtra("optionExtra",
                            downloader.getIntent().getIntExtra("optionExtra", 0));
                    i.putExtra("selectedSpeakerIDExtra", downloader.selectedSpeakerId);
                    i.putExtra("slideVersionExtra", slideOrderMethod);

                    downloader.startActivity(i);
                    downloader.finish();
                }
            } else {
                // Example: with currentSlide at 3, the thumbnail shows this bitmap, currentSlide
                // becomes 4, and the text reads "Downloading slide 4/N". N comes from
                // getSlidesCount for updatedSlides and the selected speaker.
                downloader.thumbnailView.setImageBitmap(loadedImage);

                downloader.currentSlide++;
                downloader.progressText.setText("Downloading slide " +
                        downloader.currentSlide +
                        "/" +
                        downloader.presentation.getSlidesCount(
                                downloader.updatedSlides, downloader.selectedSpeakerId));
            }
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        downloader.setTurnScreenOn(false);
    }
}
