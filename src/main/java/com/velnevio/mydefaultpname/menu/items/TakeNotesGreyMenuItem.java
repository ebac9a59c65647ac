/*
 * Menu item for note taking that uses the same title string as TakeNotesMenuItem. It differs only
 * in its grey icon and its TakeNotesGreyClickListener, which branches on the inherited
 * presentation and booth fields.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View.OnClickListener;

import com.velnevio.accesscba.R;

/**
 * Menu item to take notes on a presentation or booth.
 */
public final class TakeNotesGreyMenuItem extends MenuItem2 {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.take_notes);
	}

	@Override
	public OnClickListener getClickListener() {		
		return new TakeNotesGreyClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2icontakenotesgrey;
	}
}
