/*
 * Click handler that opens a presentation's updated slides. Unlike ViewSlidesClickListener, denied
 * access shows a long toast directly, and it opens the slides without checking the download state
 * or the presenter count, passing true as the final flag.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.List;

final class ViewUpdatedSlidesClickListener implements OnClickListener {
	private final ViewUpdatedSlidesMenuItem owner;
	ViewUpdatedSlidesClickListener(final ViewUpdatedSlidesMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		if (!AppUtils.canAccessPresentation(owner.sessionData.getAccountDetails(), owner.sessionData.getConfigInfo(), owner.presentation)) {
			// The access message comes from a string resource and is shown here rather than posted
			// as an event.
			Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.slide_access_level), Toast.LENGTH_LONG).show();				
			return;
		}
		PresenterDao ps = new PresenterDao(view.getContext(), owner.sessionData);
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(view.getContext());
		List<PresenterData> presenters = ps.getPresentersForPresentation(view.getContext(), dbHelper, owner.account, owner.presentation);
		
		// The slides open even when the presenter list is empty.
		Navigator.openPresentationWithSlides(view.getContext(), owner.presentation, owner.sessionData, presenters, owner.sessionData.getConfigInfo(), true);
	}
}
