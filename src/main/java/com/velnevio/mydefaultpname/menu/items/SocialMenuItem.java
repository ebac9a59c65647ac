/*
 * Social menu entry: its title comes from the social string, it draws its own icon, and clicks go
 * to a SocialClickListener. It keeps the base access rule.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * This item will open the Social menu.
 * 
 * 
 */
public final class SocialMenuItem extends MenuItem2 {

	@Override
	protected final CharSequence getTitle(Context context) {
		
		return context.getResources().getString(R.string.social);
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new SocialClickListener(this);
	}

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconsocial;
	}

}
