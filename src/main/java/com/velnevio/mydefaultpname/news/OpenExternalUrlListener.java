/*
 * A click reads the item's external URL from getExURL at that moment and passes it to
 * Navigator.openUrl, with the news search activity as the context.
 */
package com.velnevio.mydefaultpname.news;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the item's external URL in the browser.
 */
final class OpenExternalUrlListener implements View.OnClickListener {
	
	final NewsSearchActivity activity;
	final NewsData data;
	
	OpenExternalUrlListener(NewsSearchActivity activity, NewsData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void onClick(final View v) {
		Navigator.openUrl(activity, data.getExURL());
	}

}
