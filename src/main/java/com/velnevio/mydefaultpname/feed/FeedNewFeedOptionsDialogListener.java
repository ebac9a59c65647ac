/*
 * Handles a choice in the new-feed photo options dialog. Depending on the choice, it removes the
 * photo and shows the default one, starts a ScannerIdRequest for the activity's channel, or picks
 * a photo from the library.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.permissions.ScannerIdRequest;

final class FeedNewFeedOptionsDialogListener implements DialogInterface.OnClickListener {

    final FeedNewFeedActivity activity;
    final boolean hasDefaultOption;

    FeedNewFeedOptionsDialogListener(FeedNewFeedActivity setActivity, boolean setBoolean) {
        activity = setActivity;
        hasDefaultOption = setBoolean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without the default option, the list starts at the second action, so the index is
        // shifted by one. For example, item 0 then becomes 1 and runs the scanner request.
        if(!hasDefaultOption) {
            which += 1;
        }

        if(which == 0) {
            // take new photo
            FeedNewFeedActivity.removePhoto(activity);
            activity.showDefaultPhoto();
        } else if(which == 1) {
            ScannerIdRequest r = new ScannerIdRequest(activity, activity.channel);
            r.request();
        } else if(which == 2) {
            FeedNewFeedActivity.pickPhotoFromLibrary(activity);
        }
    }

}
