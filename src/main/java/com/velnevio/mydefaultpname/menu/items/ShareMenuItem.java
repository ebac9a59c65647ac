/*
 * Share menu entry: its title comes from the share string, it draws its own icon, and clicks go to
 * a ShareClickListener, which reads this item's shareable field.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * This item will safely open the Share screen.
 * 
 * 
 */
public final class ShareMenuItem extends MenuItem2 {

	@Override
	protected final CharSequence getTitle(Context context) {
		
		return context.getResources().getString(R.string.share);
		
	}

	@Override
	public final View.OnClickListener getClickListener() {
		
		return new ShareClickListener(this);
		
	}

	@Override
	public final int getIconResId() {
		
		return R.drawable.menu2iconshare;
		
	}

}
