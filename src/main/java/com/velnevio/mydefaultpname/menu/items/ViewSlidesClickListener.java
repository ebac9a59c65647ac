/*
 * Click handler that opens a presentation with its slides after two gates. First, the account must
 * pass AppUtils.canAccessPresentation; if it fails, an InsufficientAccessEvent carrying the
 * config's message, 2500L and the nav colours is posted on the default EventBus. Next, presenters
 * are loaded from the database through PresenterDao. The slides open only if the presentation is
 * not downloading and has at least one presenter; otherwise a downloading toast appears.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

final class ViewSlidesClickListener implements OnClickListener {
	private final ViewSlidesMenuItem owner;
	ViewSlidesClickListener(final ViewSlidesMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		if (!AppUtils.canAccessPresentation(owner.sessionData.getAccountDetails(), owner.sessionData.getConfigInfo(), owner.presentation)) {
			// The event is posted rather than shown here, so whatever subscribes to
			// InsufficientAccessEvent decides how the message is displayed.
			EventBus.getDefault().post(new InsufficientAccessEvent(owner.sessionData.getConfigInfo().getInsuffienctAccessMessage(view.getResources()), 2500L, owner.sessionData.getConfigInfo().getNavBgColor(), owner.sessionData.getConfigInfo().getNavFgColor()));
			// Returning early skips the database query for a viewer who lacks access.
			return;
		}
		final PresenterDao ps = new PresenterDao(view.getContext(), owner.sessionData);
		final DatabaseHelper dbHelper = DatabaseHelper.getInstance(view.getContext());
		
		final List<PresenterData> presenters = ps.getPresentersForPresentation(view.getContext(), dbHelper, owner.account, owner.presentation);
		
		// Both conditions must hold: for example, a presentation that is not downloading but has
		// zero presenters still gets the downloading toast.
		if (!owner.presentation.isDownloadingData() && presenters.size() > 0) {
			Navigator.openPresentationWithSlides(view.getContext(), owner.presentation, owner.sessionData, presenters, owner.sessionData.getConfigInfo(), false);			
		} else { 
			Log.d("View Slide Icon", "Slide Data Downloading");
			// This toast uses the owner's stored context rather than the clicked view's context
			// used everywhere else in this method.
			ToastUtil.showToast(owner.context, owner.context.getResources().getString(R.string.presenter_data_downloading) );
		}
	}
}
