/*
 * Handles item clicks on thumbnail search results. When the activity shows posters, it opens the
 * poster display with the clicked item; otherwise, it opens the presentation by its id.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;

final class ThumbnailClickListener implements AdapterView.OnItemClickListener
{
	final ThumbnailSearchActivity activity;
	
	ThumbnailClickListener(ThumbnailSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.showPosters)
		{
			// The cast assumes the results list holds PosterData whenever showPosters is set, and
			// PresentationData otherwise.
			Navigator.openPosterDisplay(activity, (PosterData) activity.results.get(position));
		}
		else
		{
			Navigator.openPresentation(activity, ((PresentationData) activity.results.get(position)).getId());
		}
	}

}
