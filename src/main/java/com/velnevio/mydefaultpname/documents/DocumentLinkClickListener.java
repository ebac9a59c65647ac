/*
 * Click handler for link assets. It fills the asset URL through AccountUrlTemplate with the
 * activity's account details, opens the result with openUrl for external links or openLink
 * otherwise, and then tracks the tap.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountUrlTemplate;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DocumentLinkClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final DocumentAssetData asset;

    DocumentLinkClickListener(final DocumentDetailsActivity activity,
                              final DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        // The template is filled before the branch, so internal and external links alike get the
        // account details substituted.
        final String url = new AccountUrlTemplate(activity.getAccountDetails(), asset.getUrl())
                .getTemplate();
        if (asset.isExternalLink()) {
            Navigator.openUrl(activity, url);
        } else {
            Navigator.openLink(activity, url);
        }
        activity.getTracker().trackTapped(asset);
    }

}
