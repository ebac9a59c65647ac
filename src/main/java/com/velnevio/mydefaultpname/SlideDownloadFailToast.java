/*
 * Reports a failed slide download from a runnable. It logs the failure's cause message, or the
 * fail type when there is no cause, then shows a long toast asking the user to try again. The
 * download activity is used as the toast's context.
 */
package com.velnevio.mydefaultpname;

import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;

final class SlideDownloadFailToast implements Runnable {

    final SlideDownloadListener listener;
    final FailReason reason;

    SlideDownloadFailToast(SlideDownloadListener slideDownloadListener, FailReason reason) {
        listener = slideDownloadListener;
        this.reason = reason;
    }

    @Override
    public final void run() {
        Log.d("SLIDEDOWNLOADFAIL:", String.valueOf(reason.getCause() != null ? reason.getCause().getLocalizedMessage() : reason.getType()));
        Toast.makeText(listener.downloader, "Presentation was unable to be downloaded. Please try again.", Toast.LENGTH_LONG).show();
    }
}
