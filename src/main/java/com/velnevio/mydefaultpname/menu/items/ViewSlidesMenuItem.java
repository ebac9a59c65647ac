/*
 * Menu item for viewing a presentation's slides. Its icon and restriction flag both come from the
 * inherited presentation and session data, and clicks go to a ViewSlidesClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.AppUtils;

/**
 * Menu item to begin viewing a presentation's slides.
 */
public final class ViewSlidesMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(final Context context) {
		return context.getResources().getString(R.string.view_slides);
	}

	@Override
	public int getIconResId() {
		// A presentation where hasAudio(false) is true gets the slides-with-audio icon; any other
		// presentation gets the plain slides icon.
		return presentation.hasAudio(false) ? R.drawable.menu2iconslidesaudio
				: R.drawable.menu2icongetslides;
	}

	@Override
	public OnClickListener getClickListener() {
		return new ViewSlidesClickListener(this);
	}

	@Override
	protected boolean isAccessRestricted() {
		// This is the same access test the listener repeats at click time, so a restricted item's
		// click ends with the insufficient-access event.
		return !AppUtils.canAccessPresentation(sessionData.getAccountDetails(), sessionData.getConfigInfo(), presentation);
	}
}
