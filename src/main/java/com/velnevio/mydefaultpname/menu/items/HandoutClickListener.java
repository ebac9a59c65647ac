/*
 * Decides what a handout click does, in a fixed order. When the config has versioned slides, it
 * loads the presentation's presenters for this account and lists them in a speaker dialog for
 * handouts, then stops. Otherwise, with PDF access, a file already in the public downloads folder
 * opens directly. If the file is missing, the PDF URL is opened unless the wifi-only setting is on
 * and the device is not connected. Without PDF access it shows a long toast from a string
 * resource.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dialogs.Material;
import com.velnevio.mydefaultpname.dialogs.SpeakerListDialog;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.util.List;

final class HandoutClickListener implements View.OnClickListener {
	
	final HandoutMenuItem menuItem;

	HandoutClickListener(HandoutMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// This is checked before PDF access, so when versioned slides are on, the access toast is
		// never shown.
		if (menuItem.sessionData.getConfigInfo().hasVersionedSlides()) {
			PresenterDao presenterDao = new PresenterDao(v.getContext(),
					menuItem.sessionData);
			List<PresenterData> presenters = presenterDao
					.getPresentersForPresentation(
							v.getContext(),
							DatabaseHelper.getInstance(v.getContext()),
							menuItem.account, menuItem.presentation);
			new SpeakerListDialog(v.getContext(), presenters,
					menuItem.sessionData, menuItem.presentation, menuItem.sessionData.getConfigInfo(),
					false, Material.Handouts).show();
			return;
		}
		if (menuItem.presentation.hasPdfAccess()) {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			// The local file name comes from the PDF URL, so a copy saved earlier under that name
			// is found here.
			File file = new File(dir,
					UrlUtils.getUrlFileName(menuItem.presentation.getPDFUrl()));
			if (file.exists()) {
				Navigator.openPdf(v.getContext(), file);
			} else {
				// Both conditions must hold to block the download; with wifi-only off, the URL is
				// opened even when isConnected reports false.
				if (menuItem.sessionData.getSettingsInfo().isWifiOnly()
						&& !NetworkUtils.isConnected(v.getContext())) {
					Toast.makeText(v.getContext(),
							"Cannot download if wifi is not connected.",
							Toast.LENGTH_LONG).show();
					return;
				}
				Navigator.openUrl(v.getContext(), menuItem.presentation.getPDFUrl());
			}
		} else {
			Toast.makeText(
					v.getContext(),
					v.getContext().getResources()
							.getString(R.string.handout_access_level),
					Toast.LENGTH_LONG).show();
		}
	}
}
