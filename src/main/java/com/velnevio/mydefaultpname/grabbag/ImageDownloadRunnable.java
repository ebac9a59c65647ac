/*
 * Downloads one URL to a given file path through FileDownloader; GrabBagImagePrefetcher queues it
 * on TaskExecutor for PDFs missing from the Downloads folder.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class ImageDownloadRunnable implements Runnable {

	final GrabBagImagePrefetcher owner;
	final String url;
	final File target;

	ImageDownloadRunnable(GrabBagImagePrefetcher owner, String url, File target) {
		this.owner = owner;
		this.url = url;
		this.target = target;
	}

	@Override
	public final void run() {
		FileDownloader.download(url, target.getAbsolutePath());
	}
}
