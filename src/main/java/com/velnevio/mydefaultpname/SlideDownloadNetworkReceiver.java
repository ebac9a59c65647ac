package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.network.WifiUtils;

final class SlideDownloadNetworkReceiver extends BroadcastReceiver {
    final SlideDownloader downloader;

    SlideDownloadNetworkReceiver(SlideDownloader slideDownloader) {
        downloader = slideDownloader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!WifiUtils.isWifiConnected(downloader)) {
            downloader.showNoWifiAndFinish();
        }
    }
}
