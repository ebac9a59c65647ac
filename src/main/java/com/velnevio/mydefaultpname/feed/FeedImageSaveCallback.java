/*
 * Acts on the outcome of a storage permission request for the feed image. When permission is
 * granted, an ImageSaver saves the activity's shareable image. When it is denied, a popup tells
 * the user that storage permission is required.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.bitly.ImageSaver;
import com.velnevio.mydefaultpname.permissions.PermissionAction;

final class FeedImageSaveCallback implements PermissionAction {

    final FeedImageActivity activity;

    FeedImageSaveCallback(FeedImageActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onGranted() {
        ImageSaver saver = new ImageSaver(activity, activity.shareable);
        saver.save();
    }

    @Override
    public final void onDenied() {
        activity.startPopup(activity.getString(R.string.storage_required_permission_basic));
    }

    @Override
    public final int getType() {
        return 3;
    }

}
