package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

/**
 * Downloads the presentation's PDF to the given file.
 */
final class PdfDownloadTask implements Runnable {
  
  final PresentationDisplayActivity activity;
  final File file;

  PdfDownloadTask(PresentationDisplayActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public final void run() {
    // The download runs in this runnable's thread, so it should not be run on the UI thread.
    FileDownloader.download (activity.presentation.getPDFUrl(), file.getAbsolutePath());
  }
  
} //  End class PdfDownloadTask
