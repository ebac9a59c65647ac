/*
 * Queues background downloads of the PDF pages of one conference event into the public Downloads
 * folder. runTask loads every PageData row whose appEventID matches the conference and keeps those
 * whose info is a PDF URL. It hands each missing file to TaskExecutor as a PageDownloadRunnable,
 * so it returns before any download ends.
 */
package com.velnevio.mydefaultpname.pages;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.executor.TaskExecutor;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

public final class PageDownloadTask extends NetworkTask {

	public PageDownloadTask(NetworkCallback callback, ConferenceData data) {
		super(callback, data);
	}

	@Override
	public final void runTask() {
		PageDataStore pds = new PageDataStore(EventScribeApplication
				.getInstance());
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		for (PageData data : pds.find(options)) {
			String info = data.getInfo();
			if (UrlUtils.isPdfUrl(info)) {
				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File file = new File(path, UrlUtils.getUrlFileName(info));
				// Files already present are skipped, so running the task again only fetches new
				// PDFs. Without the storage permissions nothing is queued, and no permission
				// request is made here.
				if (!file.exists()
						&& PermissionUtils.hasPermissions(
								EventScribeApplication.getInstance(),
								StoragePermissionRequest.PERMISSIONS)) {
					TaskExecutor.INSTANCE
							.execute(new PageDownloadRunnable(this, info, file));
				}
			}
		}
	}

}
