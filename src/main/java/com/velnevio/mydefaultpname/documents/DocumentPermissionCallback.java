/*
 * Handles the result of the storage permission request started by DocumentFileClickListener. On
 * grant it opens the listener's file as a PDF and tracks the tap; on denial it shows the
 * storage-permission message in the activity.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.PermissionAction;

final class DocumentPermissionCallback implements PermissionAction {

    final DocumentFileClickListener outerListener;

    DocumentPermissionCallback(final DocumentFileClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onGranted() {
        // The file is opened before tracking, so a failure in openPdf leaves the tap unrecorded.
        Navigator.openPdf(outerListener.activity, outerListener.file);
        outerListener.activity.getTracker().trackTapped(outerListener.asset);
    }

    @Override
    public void onDenied() {
        final DocumentDetailsActivity activity = outerListener.activity;
        activity.displayMessage(activity.getString(R.string.storage_required_permission_basic));
    }

    @Override
    public int getType() {
        // Returns a fixed type code to the permission code that consumes it.
        return 3;
    }

}
