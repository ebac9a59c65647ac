package com.velnevio.mydefaultpname.menu.items;

import android.view.MotionEvent;
import android.view.View;

final class MenuItemTouchListener implements View.OnTouchListener {

	final MenuItem2 item;
	
	/**
	 * @param item the item that this listener should respond to on touch
	 */
	MenuItemTouchListener(MenuItem2 item) {
		this.item = item;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// Only ACTION_DOWN dims the view, and any other action, including move, restores full
		// opacity.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			v.setAlpha(1);
		} else {
			v.setAlpha(.5f);
		}

		// Returning false leaves the event unconsumed so the click listener still fires.
		return false;
	}
	
}
