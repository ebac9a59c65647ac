/*
 * Menu item that toggles whether something has been visited. Its title, icon and greyed flag all
 * read menuCallback.isVisited(), so they change together after each toggle made by
 * VisitedClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Menu item that toggles whether an item has been visited. 
 */
public final class VisitedMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		// When the item is already visited, the title offers to turn visited off; otherwise it
		// offers to turn it on.
		if (menuCallback.isVisited()) { 
			return context.getResources().getString(R.string.toggle_visited_off);
		} else { 
			return context.getResources().getString(R.string.toggle_visited_on);
		}
	}

	@Override
	public int getIconResId() {
		if (menuCallback.isVisited()) {
			return R.drawable.menu2iconvisitedgreen;
		} else { 
			return R.drawable.menu2iconvisited;
		}
	}
	
	@Override
	public OnClickListener getClickListener() {
		return new VisitedClickListener(this);
	}
	
	@Override
	protected boolean isGreyed() { 
		// A visited item is reported as greyed, which ties the greyed look to the same callback
		// state as the title and icon.
		return menuCallback.isVisited();
	}
	
	@Override
	protected int getTintColor() {
		// The tint colour is read through the application instance's resources, so this call needs
		// no context from the caller.
		return EventScribeApplication.getInstance().getResources().getColor(R.color.visited_tint);
	}
}
