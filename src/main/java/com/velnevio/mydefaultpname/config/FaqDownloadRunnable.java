/*
 * Background job queued by FaqDownloadCondition.download. When the executor runs it,
 * FileDownloader copies the FAQ URL to the target file's absolute path on that executor's thread,
 * not the caller's.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class FaqDownloadRunnable implements Runnable {
    final FaqDownloadCondition faqDownloadCondition;
    final String faqUrl;
    final File targetFile;
    
    FaqDownloadRunnable(FaqDownloadCondition faqDownloadCondition, String faqUrl, File targetFile) {
        super();
        this.faqDownloadCondition = faqDownloadCondition;
        this.faqUrl = faqUrl;
        this.targetFile = targetFile;
    }
    
    @Override
    public final void run() {
        FileDownloader.download(this.faqUrl, this.targetFile.getAbsolutePath());
    }
}
