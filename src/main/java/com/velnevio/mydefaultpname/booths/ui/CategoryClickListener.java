/*
 * Handles a click on a category icon by posting the category name as a BoothEvents.TextEvent on
 * the default EventBus, where subscribers such as the exhibitor map fragment react to it.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

final class CategoryClickListener implements View.OnClickListener {
	
	final CategoryListAdapter adapter;
	final String category;
	
	CategoryClickListener(CategoryListAdapter adapter, String category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public final void onClick(View v) {
		EventBus.getDefault().post(new BoothEvents.TextEvent(category));
	}

}
