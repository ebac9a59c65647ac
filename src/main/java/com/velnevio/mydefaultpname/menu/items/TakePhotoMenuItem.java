package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * This item shows that taking a photo is not yet available.
 * 
 */
public final class TakePhotoMenuItem extends MenuItem2 {

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.take_photo);
	}

	@Override 
	public final View.OnClickListener getClickListener() {
		return new TakePhotoClickListener(this);
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconsnapshot;
	}

	@Override
	protected final boolean isAccessRestricted() {
		/*App always displays not yet available message*/
		return true;
	}
}
