/*
 * Click handler for a local document file. It requests storage permission through
 * StoragePermissionRequest and leaves the result to DocumentPermissionCallback, which opens the
 * file as a PDF and tracks the tap when permission is granted. That callback reads this listener's
 * package-private fields directly.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.permissions.PermissionAction;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;

import java.io.File;

final class DocumentFileClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final File file;
    final DocumentAssetData asset;

    DocumentFileClickListener(final DocumentDetailsActivity activity,
                              final File file,
                              final DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        // The callback keeps a reference to this listener so it can reach the activity, file and
        // asset once the permission result arrives.
        final PermissionAction callback = new DocumentPermissionCallback(this);
        StoragePermissionRequest.create(activity, callback)
                .request();
    }

}
