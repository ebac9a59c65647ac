/*
 * Watches broadcasts during a slide download. Whenever one arrives and Wi-Fi is not connected, it
 * has the downloader show the no-Wi-Fi message and finish. The check does not look at the
 * Wi-Fi-only setting.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.utils.NetworkUtils;

final class SlideDownloadNetworkReceiver extends BroadcastReceiver {
    final SlideDownloader downloader;

    SlideDownloadNetworkReceiver(SlideDownloader slideDownloader) {
        downloader = slideDownloader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isWifiConnected(downloader)) {
            downloader.showNoWifiAndFinish();
        }
    }
}
