/*
 * Slides-with-audio menu entry: its title and icon come from resources, and clicks go to
 * SlidesAudioClickListener. Restriction is decided only by presentation access.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.AppUtils;

/**
 * This item will safely open the Slides with Audio screen.
 * 
 * 
 */
public final class SlidesAudioMenuItem extends MenuItem2 {

	@Override
	protected final CharSequence getTitle(Context context) {
		
		return context.getResources().getString(R.string.slides_with_audio);
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new SlidesAudioClickListener(this);
	}
	
	/**
	 * Replaces the base account-and-button test with AppUtils.canAccessPresentation. sessionData
	 * must be set through the Builder, because createView calls this on both view paths.
	 */
	@Override
	protected final boolean isAccessRestricted() {
		return !AppUtils.canAccessPresentation(
				sessionData.getAccountDetails(),
				sessionData.getConfigInfo(), 
				presentation);
	}

	@Override
	public final int getIconResId() {
		
		return R.drawable.menu2iconslidesaudio;
	}

}
