/*
 * Decides whether the conference's FAQ link can be downloaded, and starts that download into the
 * public Downloads folder. isEnabled accepts only a non-empty FAQ link that UrlUtils treats as a
 * PDF URL. download builds the target file from the URL's file name and hands a
 * FaqDownloadRunnable to the shared TaskExecutor. It returns true whether or not a download was
 * queued.
 */
package com.velnevio.mydefaultpname.config;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.executor.TaskExecutor;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

public final class FaqDownloadCondition implements com.velnevio.mydefaultpname.network.NetworkCallback {
    
    private ConferenceData settings;
    
    public FaqDownloadCondition(ConferenceData data) {
        this.settings = data;
    }
    
    @Override
    public final boolean isEnabled() {
        String faqLink = settings.getConfigInfo().getFaq();
        
        boolean validUrl = TextChecks.isNotEmptyText(faqLink);
        return validUrl && UrlUtils.isPdfUrl(faqLink);
    }

    @Override
    public final boolean download() {
        String faqLink = settings.getConfigInfo().getFaq();
        File downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File targetFile = new File(downloadDir, UrlUtils.getUrlFileName(faqLink));
        // A file of the same name that already exists is never downloaded again, and without the
        // storage permissions nothing is queued.
        if (!targetFile.exists() && PermissionUtils.hasPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.PERMISSIONS)) {
            TaskExecutor.INSTANCE.execute(new FaqDownloadRunnable(this, faqLink, targetFile));
        }
        return true;
    }

}
