/*
 * Detail entry whose icon id is 0 and whose title is the button's accessibility label, so button
 * must be set before the title is built.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

public final class DetailMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return 0;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new DetailClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return button.getAccessibilityLabel();
	}

}
