/*
 * Media scan completion callback that does nothing; emailJpeg passes it to scanFile.
 */
package com.velnevio.mydefaultpname.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	
	@Override
	public void onScanCompleted(String path, Uri uri) {
	}
	
}
