/*
 * Click handler for a document asset that opens the asset's URL from the owning details activity
 * and then reports the tap to that activity's tracker.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DocumentActivityClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final DocumentAssetData asset;

    DocumentActivityClickListener(final DocumentDetailsActivity activity,
                                  final DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        // Navigation runs before tracking, so if openUrl throws, the tap is never recorded.
        Navigator.openUrl(activity, asset.getUrl());
        activity.getTracker().trackTapped(asset);
    }

}
