/*
 * Materials menu entry that gives its drawable icon and a localized title, and creates a listener
 * bound to this item each time one is asked for.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class MaterialsMenuItem extends MenuItem2 {

	@Override
	public final int getIconResId() {
		return R.drawable.menu2iconmaterials;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MaterialsClickListener(this);
	}

	@Override
	protected final CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.materials);
	}

}
