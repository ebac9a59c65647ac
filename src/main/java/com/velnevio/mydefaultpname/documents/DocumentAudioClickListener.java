/*
 * Click handler that passes a local audio file to whatever app can play it, using an implicit
 * ACTION_VIEW intent, and then records the tap for the asset on the activity's tracker.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;

final class DocumentAudioClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final File file;
    final DocumentAssetData asset;

    DocumentAudioClickListener(final DocumentDetailsActivity activity,
                               final File file,
                               final DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        final Context context = activity;
        final File audioFile = file;

        final Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(audioFile), "audio/*");
        // The activity itself is the Context. If no installed app handles the intent, Android
        // throws ActivityNotFoundException here, and the tracking call below is skipped.
        context.startActivity(intent);

        activity.getTracker().trackTapped(asset);
    }

}
