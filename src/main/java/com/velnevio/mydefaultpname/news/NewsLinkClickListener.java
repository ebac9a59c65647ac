/*
 * Click handler that passes the news item's internal URL to Navigator.openLink, using the stored
 * activity.
 */
package com.velnevio.mydefaultpname.news;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NewsLinkClickListener implements View.OnClickListener {
	
	final NewsSearchActivity activity;
	final NewsData data;
	
	NewsLinkClickListener(NewsSearchActivity activity, NewsData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void onClick(final View v) {
		Navigator.openLink(activity, data.getIntURL());
	}

}
