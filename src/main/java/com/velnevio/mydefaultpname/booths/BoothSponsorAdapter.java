/*
 * Differs from BoothListAdapter only in the row layout it passes, R.layout.sponsor_search_list;
 * every other argument is forwarded unchanged.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;

import java.util.List;

/**
 * Presents sponsor booths in the sponsor search layout, which shows each sponsor's logo and name.
 */
public final class BoothSponsorAdapter extends BoothListAdapter {

	public BoothSponsorAdapter(final Context context, List<BoothData> boothList, BoothDao boothDao, int boothDisplayOrder, boolean showBookmarks, ImageManager imageManager, boolean showBoothNumberIfPossible, boolean hideListIcon, ConferenceData eventSettings) {
		// The layout goes in second, after the context, and the remaining arguments keep the order
		// of this constructor.
		super(context, R.layout.sponsor_search_list, boothList, boothDao, boothDisplayOrder, showBookmarks, imageManager, showBoothNumberIfPossible, hideListIcon, eventSettings);
	}
}
