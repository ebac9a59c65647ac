/*
 * Click handler that checks the item's restriction again at click time. A restricted item shows a
 * long toast from a string resource; any other item passes its janusKey to its access rule.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.accesscba.R;

final class JanusClickListener implements View.OnClickListener {
	
	final JanusMenuItem menuItem;

	JanusClickListener(JanusMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		if(menuItem.isAccessRestricted()) {
			Toast.makeText(v.getContext(), v.getContext().getString(R.string.janus_please_login_to_event), Toast.LENGTH_LONG).show();
		} else { 
			menuItem.accessRule.onMenuAction(menuItem.janusKey);
		}
	}
}
