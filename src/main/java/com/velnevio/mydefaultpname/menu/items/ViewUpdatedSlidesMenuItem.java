/*
 * Menu item for viewing a presentation's updated slides, using the same access test as
 * ViewSlidesMenuItem. Clicks go to a ViewUpdatedSlidesClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.AppUtils;

/**
 * Menu item to begin viewing the updated slides for a presentation.
 */
public final class ViewUpdatedSlidesMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.view_updated_slides);
	}

	@Override
	public int getIconResId() {
		// The icon choice tests hasMp3Segments(true) rather than hasAudio, so a presentation gets
		// the audio icon here only when it has MP3 segments.
		return presentation.hasMp3Segments(true) ? R.drawable.menu2iconslidesaudio
				: R.drawable.menu2iconupdatedslides;
	}

	@Override
	public OnClickListener getClickListener() {
		return new ViewUpdatedSlidesClickListener(this);
	}

	@Override
	protected boolean isAccessRestricted() {
		return !AppUtils.canAccessPresentation(sessionData.getAccountDetails(), sessionData.getConfigInfo(), presentation);
	}
}
