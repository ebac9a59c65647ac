/*
 * Runnable that downloads the activity's schedule PDF to the absolute path of the given file,
 * doing the transfer on whatever thread runs it.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PdfDownloadRunnable implements Runnable {
    final PresentationDisplayActivity activity;
    final File file;

    PdfDownloadRunnable(PresentationDisplayActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        FileDownloader.download(activity.schedule.getPdfUrl(), this.file.getAbsolutePath());
    }
}
