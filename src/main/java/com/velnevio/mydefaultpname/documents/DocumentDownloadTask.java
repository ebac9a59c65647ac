/*
 * Runnable that downloads one asset's URL to a chosen local file path through FileDownloader;
 * DocumentDownloader creates one for each missing file and hands it to the task executor.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class DocumentDownloadTask implements Runnable {

    final DocumentDownloader downloader;
    final DocumentAssetData asset;
    final File file;

    DocumentDownloadTask(final DocumentDownloader downloader,
                         final DocumentAssetData asset,
                         final File file) {
        this.downloader = downloader;
        this.asset = asset;
        this.file = file;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes it and writes to the absolute path of the file the
        // caller picked.
        FileDownloader.download(asset.getUrl(), file.getAbsolutePath());
    }

}
