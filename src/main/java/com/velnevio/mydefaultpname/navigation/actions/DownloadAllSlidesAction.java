/*
 * Menu action for EducationItem's download-all-slides entry, added only when getSlideDownloads()
 * passes TextChecks.isYes; performing it calls Navigator.openImageDownloader on the given
 * activity.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadAllSlidesAction implements NavigationAction {
    final EducationItem owner;
    
    DownloadAllSlidesAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.openImageDownloader(activity);
    }
}
