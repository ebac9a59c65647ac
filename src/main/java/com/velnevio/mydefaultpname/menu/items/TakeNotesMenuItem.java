/*
 * Menu item for note taking on a presentation or booth, with its own icon. Clicks go to a
 * TakeNotesClickListener, which chooses slides or booth notes from the inherited fields.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item to take notes on a presentation or booth.
 */
public final class TakeNotesMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.take_notes);
	}

	@Override
	public OnClickListener getClickListener() {		
		return new TakeNotesClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2icontakenotes;
	}
}
