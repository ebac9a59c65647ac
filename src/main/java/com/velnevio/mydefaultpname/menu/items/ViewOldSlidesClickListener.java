/*
 * Opens a presentation with its slides if the account may access it; otherwise it shows a long
 * access-level toast. The access check is the same AppUtils call ViewOldSlidesMenuItem uses for
 * its restriction. A restricted row that is still tapped therefore reaches the toast branch.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.List;

final class ViewOldSlidesClickListener
        implements View.OnClickListener {
    final ViewOldSlidesMenuItem menuItem;

    ViewOldSlidesClickListener(ViewOldSlidesMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // Access depends on the session's account details, its config info and the item's
        // presentation, all read at tap time.
        if (!AppUtils.canAccessPresentation(menuItem.sessionData.getAccountDetails(),
                menuItem.sessionData.getConfigInfo(), menuItem.presentation)) {
            Toast.makeText(
                    view.getContext(),
                    view.getContext().getResources()
                            .getString(R.string.slide_access_level),
                    Toast.LENGTH_LONG).show();
        } else {
            // Presenters for this account and presentation are loaded through the shared database
            // helper before navigating, so the slide screen receives them as a ready list.
            PresenterDao presenterDao = new PresenterDao(view.getContext(),
                    menuItem.sessionData);

            List<PresenterData> presenters = presenterDao
                    .getPresentersForPresentation(view.getContext(),
                            DatabaseHelper.getInstance(view.getContext()),
                            menuItem.account, menuItem.presentation);

            // Passes the presentation, the session, the loaded presenters and the session's config
            // along, with a final flag set to false.
            Navigator.openPresentationWithSlides(view.getContext(),
                    menuItem.presentation, menuItem.sessionData, presenters,
                    menuItem.sessionData.getConfigInfo(), false);
        }
    }
}
