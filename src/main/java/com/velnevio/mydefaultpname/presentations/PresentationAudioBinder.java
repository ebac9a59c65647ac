/*
 * Shows a TextView when the bound PresentationData reports audio for the access level given at
 * construction, and hides it otherwise.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationAudioBinder implements ViewBinder {

    private final AccessLevel audioConfig;

    public PresentationAudioBinder(AccessLevel audioConfig) {
        super();
        this.audioConfig = audioConfig;
    }

    @Override
    public void bound(View view) {
        // nothing to do
    }

    @Override
    public void bind(Object item, View view, int position) {
        PresentationData presentationData = (PresentationData) item;

        TextView audioText = (TextView) view;
        // Both branches set visibility so a reused view does not keep the state left by an earlier
        // item.
        if (presentationData.hasAudio(audioConfig)) {
            audioText.setVisibility(View.VISIBLE);
        } else {
            audioText.setVisibility(View.GONE);
        }
    }

}
