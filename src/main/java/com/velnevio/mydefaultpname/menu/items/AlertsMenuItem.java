/*
 * Menu entry for alerts: its title comes from the alerts string, it draws its own icon, and a
 * click is handed to an AlertsClickListener built around this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * This item will open the Alerts.
 *
 */
public final class AlertsMenuItem extends MenuItem2 {
	
	@Override
	protected final CharSequence getTitle(Context context) {
		
		return context.getResources().getString(R.string.alerts);
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new AlertsClickListener(this);
	}
	
	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconalerts;
	}

}
