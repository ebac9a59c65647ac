/*
 * Click handler that opens the news traversal screen for one item, passing the activity, the news
 * data and one entry of values.
 */
package com.velnevio.mydefaultpname.news;

import android.view.View;

final class NewsItemClickListener implements View.OnClickListener {
	
	final NewsSearchActivity activity;
	final NewsData data;
	final String[] values;
	final int index;
		
	NewsItemClickListener(NewsSearchActivity activity,
							final NewsData data,
							final String[] values,
							final int index
							) {
			
		this.activity = activity;
			this.data = data;
			this.values = values;
			this.index = index;
	}

	@Override
	public final void onClick(final View v) {
			// The entry is read at click time, so index must lie inside the values array then.
			NewsSearchActivity.openNewsTraverse(activity, data, values[index]);
	}
	
}
