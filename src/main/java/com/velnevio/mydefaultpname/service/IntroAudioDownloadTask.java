/*
 * Downloads a single file from the given URL into the IntroAudioService's internal files
 * directory, saved under the given file name.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class IntroAudioDownloadTask implements Runnable {
	
	final IntroAudioService service;
	
	final String url;
	final String fileName;
	
	IntroAudioDownloadTask(final IntroAudioService service, final String url, final String fileName) {
		this.service = service;
		
		this.url = url;
		this.fileName = fileName;
	}
	
	@Override
	public final void run() {
		// The target path is built from getFilesDir() when run() executes, so the file always
		// lands in the service's internal storage under fileName.
		FileDownloader.download(url, new File(service.getFilesDir(), fileName).getAbsolutePath());
	}
}
