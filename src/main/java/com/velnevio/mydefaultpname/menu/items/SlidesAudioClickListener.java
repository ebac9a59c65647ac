/*
 * Click handler for SlidesAudioMenuItem. It checks presentation access again at click time and
 * opens the slides-with-audio view only when the check passes.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppUtils;

final class SlidesAudioClickListener implements View.OnClickListener {

	final SlidesAudioMenuItem item;
	
	SlidesAudioClickListener(SlidesAudioMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// This is the same check as SlidesAudioMenuItem.isAccessRestricted. On denial a long toast
		// explains and nothing opens; sessionData must be non-null.
		if (!AppUtils.canAccessPresentation(item.sessionData.getAccountDetails(), item.sessionData.getConfigInfo(), item.presentation)) {
			Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.slide_access_level), Toast.LENGTH_LONG).show();
			return;
		}
		Navigator.openPresentationSlideSpeaker(v.getContext(), item.presentation, item.sessionData, false, 1);
	}

}
