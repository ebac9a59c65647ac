package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

/**
 * Adapts exhibitor categories for display in a list view.
 *  
 */
public final class CategoryListAdapter extends ArrayAdapter {
	
	/**
	 * Always true with the only constructor, so the icon is never hidden.
	 */
	private boolean clickable = false;
	private List<String> categories = null;
	private int layoutId;
	
	/**
	 * Creates a clickable category list adapter.
	 * @param c A Context.
	 * @param items A List of Strings.
	 */
	public CategoryListAdapter(Context c, List<String> items) {
		super(c, R.layout.exhibitor_category_row);
		clickable = true;
		layoutId = R.layout.exhibitor_category_row;
		categories = items;
	}

	/**
	 * Does the heavy lifting on initializing the text and image views
	 * for categories within the given list.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon;
		TextView label;
		
		// A recycled row reuses the views stored in its tag, which avoids repeated findViewById
		// calls.
		if (convertView == null) {//Recycle convertView if possible.
			convertView = ((LayoutInflater)getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, parent, false);
			icon = (ImageView) convertView.findViewById(R.id.find_exhibitor); 
			label = (TextView) convertView.findViewById(R.id.list_content);
			ViewHolder holder = new ViewHolder();
			holder.icon = icon;
			holder.label = label;
			convertView.setTag(holder);
		}
		else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			icon = holder.icon;
			label = holder.label;
		}
		
		String name = categories.get(position);
		label.setText(name);
		
		if (clickable) {
			// A new listener is set on every bind, so a recycled row always acts on the category
			// it currently shows.
			icon.setOnClickListener(new CategoryClickListener(this, name));
		}
		else {
			icon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	@Override
	public final int getCount() {
	    return categories.size();
	}

	@Override
	public final Object getItem(int i) {
		return categories.get(i);
	}
	
	private static final class ViewHolder {
		public ImageView icon;
		public TextView label;
	}


}
