/*
 * Background network task that copies a conference's PDF and MP3 document assets into the public
 * Downloads directory. runTask checks the Wi‑Fi-only setting and storage permission, then queries
 * the asset store by the conference's event and client IDs. For each file that is not there yet,
 * it queues a DocumentDownloadTask on the shared TaskExecutor. The downloads run asynchronously,
 * so runTask returns before any file arrives.
 */
package com.velnevio.mydefaultpname.documents;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.executor.TaskExecutor;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetStore;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.network.WifiOnlyTask;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.util.List;

public final class DocumentDownloader extends NetworkTask {

    public DocumentDownloader(final ConferenceData conference, final NetworkCallback callback) {
        super(callback, conference);
    }

    @Override
    public void runTask() {
        // Work goes ahead when Wi‑Fi-only is off, or when it is on and Wi‑Fi is connected;
        // otherwise nothing is queued.
        if (!EventScribeApplication.getSettingsInfo().isWifiOnly()
                || NetworkUtils.isWifiConnected(EventScribeApplication.getInstance())) {
            // Without storage permission the method returns quietly; it never asks for the
            // permission itself.
            if (!PermissionUtils.hasPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.PERMISSIONS)) {
                return;
            }
            final File downloadDir
                    = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            final QueryOptions options = new QueryOptions();
            options.setOption("appEventID", conference.getEventID());
            options.setOption("appClientID", conference.getClientID());
            final DocumentAssetStore assetStore = new DocumentAssetStore(EventScribeApplication.getInstance());
            final List<DocumentAssetData> assets = assetStore.find(options);
            // Only PDF and MP3 assets missing from the downloads folder are fetched.
            for (DocumentAssetData asset : assets) {
                if (asset.isPdf() || asset.isMp3()) {
                    // The local name is the URL's file name, so an asset whose URL ends in
                    // guide.pdf maps to Downloads/guide.pdf. If that file already exists the asset
                    // is skipped, which keeps repeat runs from fetching it again.
                    final File file = new File(downloadDir, UrlUtils.getUrlFileName(asset.getUrl()));
                    if (!file.exists()) {
                        final Runnable baseTask = new DocumentDownloadTask(this, asset, file);
                        // With Wi‑Fi-only on, each download is also wrapped in a WifiOnlyTask
                        // built with the application instance, in addition to the check made at
                        // the start of runTask.
                        final Runnable task = EventScribeApplication.getSettingsInfo().isWifiOnly()
                                ? new WifiOnlyTask(EventScribeApplication.getInstance(), baseTask)
                                : baseTask;
                        // Tasks are only queued here; runTask neither waits for them nor reports
                        // their results to the callback.
                        TaskExecutor.INSTANCE.execute(task);
                    }
                }
            }
        }
    }

}
