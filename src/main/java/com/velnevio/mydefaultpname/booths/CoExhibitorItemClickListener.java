package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the booth of the tapped co-exhibitor, found by its company name within the event; a name
 * with no booth of its own opens nothing.
 */
final class CoExhibitorItemClickListener implements AdapterView.OnItemClickListener {

	final CoExhibitorActivity activity;
	final CoExhibitorAdapter adapter;

	CoExhibitorItemClickListener(CoExhibitorActivity activity, CoExhibitorAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", activity.booth.getAppEventID());
		// Matched on the company name within the event. If several booths match, findFirst opens
		// one of them.
		options.setOption("companyName", adapter.getItem(position));
		BoothData coExhibitor = new BoothDao(activity).findFirst(options);
		if (coExhibitor != null) {
			Navigator.openBoothDisplay(activity, coExhibitor);
		}
	}
}
