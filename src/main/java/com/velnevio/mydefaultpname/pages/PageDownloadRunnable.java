/*
 * Wraps one PDF download so it can run on an executor: run fetches the URL held in info into the
 * absolute path of file through FileDownloader.
 */
package com.velnevio.mydefaultpname.pages;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PageDownloadRunnable implements Runnable {

	final PageDownloadTask owner;
	final String info;
	final File file;

	PageDownloadRunnable(PageDownloadTask owner, String info, File file) {
		super();
		this.owner = owner;
		this.info = info;
		this.file = file;
	}

	@Override
	public void run() {
		FileDownloader.download(info, file.getAbsolutePath());
	}

}
