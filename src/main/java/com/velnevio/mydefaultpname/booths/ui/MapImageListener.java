/*
 * Image-load callbacks for the map image. A finished load shows the map from the fragment's map
 * image file, and a failed load posts an error text on the EventBus. Start and cancel are ignored.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class MapImageListener implements ImageLoadingListener {
    final ExhibitorMapFragment fragment;

    MapImageListener(ExhibitorMapFragment mapFragment) {
        fragment = mapFragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The map is shown from the file the fragment names, not from the decoded bitmap passed
        // in.
        ExhibitorMapFragment.showMap(fragment, fragment.getMapImageFile());
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder("Error Loading Map"));
    }
}
