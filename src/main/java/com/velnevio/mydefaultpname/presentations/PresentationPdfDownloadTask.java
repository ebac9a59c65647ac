/*
 * Runnable that downloads the PDF at the presentation schedule's URL to the given file's absolute
 * path when run.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PresentationPdfDownloadTask implements Runnable {
    final Presentation presentation;
    final File file;

    PresentationPdfDownloadTask(Presentation presentation, File file) {
        this.presentation = presentation;
        this.file = file;
    }

    @Override
    public void run() {
        FileDownloader.download(presentation.schedule.getPdfUrl(), file.getAbsolutePath());
    }
}
