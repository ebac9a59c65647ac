/*
 * Background task that loads slide URLs for the activity's current presentation by its harvester
 * id. doInBackground runs the download off the UI thread, and onPostExecute runs after it returns,
 * logging the finish and clearing the presentation's downloading flag on the main thread.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.AsyncTask;
import android.util.Log;

import com.velnevio.mydefaultpname.presentations.slides.SlideUrlLoader;

final class SlideDownloadTask extends AsyncTask<Void, Void, Void> {
    final PresentationDisplayActivity activity;

    SlideDownloadTask(PresentationDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        new SlideUrlLoader(activity.getConference(), activity.presentation.getHarvesterId()).download();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Log.d("PresDisplayActivity", "finished downloading presenter info");
        activity.presentation.setDownloadingData(false);
    }
}
