/*
 * Speaker ready room menu entry: its title comes from a string, and clicks go to
 * SpeakerReadyRoomClickListener. Its restriction rule uses presenter, role and event settings.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * This item will safely open the Ready Room screen.
 * 
 */
public final class SpeakerReadyRoomMenuItem extends MenuItem2 {

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.speaker_ready_room_login);
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new SpeakerReadyRoomClickListener(this);
	}

	/**
	 * Restricted when there is no presenter, the role is "7", or the role is missing from the
	 * speaker-ready QR roles. Account and sessionData must be non-null.
	 */
	@Override
	protected final boolean isAccessRestricted() {
		return 	(presenter == null
				|| "7".equals(account.getRole())
				|| !sessionData.getConfigInfo().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(account.getRole()));
	}

	@Override
	public final int getIconResId() {
		return -1;
	}

}
