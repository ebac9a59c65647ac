/*
 * Responds to image loading events for the container screens. Start, cancel and success are
 * ignored. A failed load deletes the file that ImageCache holds for that URL, if there is one.
 */
package com.velnevio.mydefaultpname.container;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class ContainerImageListener implements ImageLoadingListener {

    final ContainerService service;

    ContainerImageListener(ContainerService service) {
        this.service = service;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason reason) {
        File f;
        // getCachedFile gives null when nothing is cached for the URL, and then nothing is
        // deleted. The boolean result of delete is not checked.
        if ((f = ImageCache.getCachedFile(s)) != null) {
            f.delete();
        }
    }
}
