package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.List;

/**
 * List adapter for company rows (sponsors): each data row is turned into a {@link ListItem} by the
 * factory and shown with its company name (row_title_tv), sponsor level (row_subhead_tv) and logo
 * (row_icon_iv). getItem returns the data row itself.
 */
public class ListableAdapter<T> extends ArrayAdapter<T> {

	private final LayoutInflater inflater;
	private final ListItemFactory factory;
	private final ImageManager imageManager;
	private final ImageOptions imageOptions;

	public ListableAdapter(Context context, List<T> items, ListItemFactory factory,
			ImageManager imageManager, ImageOptions imageOptions) {
		// Fixed row layout. It must hold the title, subhead and icon views, which are used without
		// null checks.
		super(context, R.layout.recycler_row, items);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.factory = factory;
		this.imageManager = imageManager;
		this.imageOptions = imageOptions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.recycler_row, parent, false);
		}
		final ListItem item = factory.createItem(getItem(position));

		TextView titleView = (TextView) v.findViewById(R.id.row_title_tv);
		// Set even when null, which clears a recycled row's text.
		titleView.setText(item.getCompanyName());

		TextView subheadView = (TextView) v.findViewById(R.id.row_subhead_tv);
		String level = item.getSponsorLevel();
		ViewUtils.TextViewBinder.setTextOrHide(subheadView, level, level, View.GONE);

		ImageView iconView = (ImageView) v.findViewById(R.id.row_icon_iv);
		// A recycled row may still be loading another row's logo.
		imageManager.cancelDisplay(iconView);
		iconView.setImageDrawable(null);
		// Taken from the item on every bind, so a recycled row never keeps another row's
		// visibility.
		iconView.setVisibility(item.getVisibility());
		// Without an image the view stays cleared and is shown or hidden only by the item's
		// visibility.
		if (item.hasImage()) {
			imageManager.displayWithOptions(iconView, item.getImageUrl(), imageOptions);
		}

		return v;
	}

}
