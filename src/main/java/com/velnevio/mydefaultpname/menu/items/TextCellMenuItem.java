/*
 * Menu item for texting a cell number. It marks itself restricted when the device lacks telephony
 * or when no cell number is found, using the same presenter-then-person lookup that
 * TextCellClickListener uses.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Menu item to text a cell number. 
 */
public final class TextCellMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.text_cell);
	}
	
	@Override
	public OnClickListener getClickListener() {
		return new TextCellClickListener(this);
	}
	
	@Override
	public boolean isAccessRestricted() {
		
		if (!DeviceFeatures.hasTelephony()) { 
			return true;
		} else { 
			// The presenter takes priority over the person, and the presenter's number lookup
			// depends on the account role and the event's speaker-phone roles.
			if (presenter != null) {
				return !TextChecks.isNotEmptyText(presenter.getCellPhone(account.getRole(), sessionData.getConfigInfo().getEventJson().getBoostSettings().getSpeakerPhoneRoles()));
			} else if(person!=null) {
				return !TextChecks.isNotEmptyText(person.getCellPhone());
			} 
		}
		// This point is reached only when telephony exists but neither presenter nor person is
		// set, so such an item is always restricted.
		return true;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconspeakers;
	}
}
