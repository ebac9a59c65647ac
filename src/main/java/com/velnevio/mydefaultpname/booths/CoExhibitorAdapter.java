package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.images.ImageManager;

import java.util.List;

/**
 * Lists the names of the co-exhibitors that share a booth, one plain text row each.
 */
final class CoExhibitorAdapter extends ArrayAdapter<String> {

	final ImageManager imageLoader;

	CoExhibitorAdapter(Context context, List<String> coExhibitors, ImageManager imageLoader) {
		// simple_list_item_1 shows each name as one line of text.
		super(context, android.R.layout.simple_list_item_1, coExhibitors);
		this.imageLoader = imageLoader;
	}
}
