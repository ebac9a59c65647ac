/*
 * Shows each string of a list as HTML-rendered text in the list_content TextView of the given row
 * layout, caching that view in a ViewHolder tag so recycled rows skip the lookup.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

public final class StringListAdapter extends ArrayAdapter {
	
	private List<String> items = null;
	private int layoutResId;

	public StringListAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
		
		// getCount and getItem read this same list reference rather than going through
		// ArrayAdapter.
		items = objects;
		layoutResId = textViewResourceId;
	}

	@Override
	public View getView(int position, View aView, ViewGroup parent) {
		View view;
		TextView textView;
		
		ViewHolder viewHolder = null;
		if (aView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
			view = inflater.inflate(layoutResId, parent, false);		
			textView = (TextView) view.findViewById(R.id.list_content);
			viewHolder = new ViewHolder();
			viewHolder.textView = textView;
			view.setTag(viewHolder);
		} else {
			view = aView;
			// A recycled row carries the ViewHolder attached when it was inflated above.
			viewHolder = (ViewHolder) view.getTag();
			textView = viewHolder.textView;
		}
		
		// Markup is rendered, so an item "<b>A</b>" shows a bold A rather than the tags.
		textView.setText(Html.fromHtml(items.get(position)));
		
		return view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	private final static class ViewHolder {
		public TextView textView;
	}
		
}
