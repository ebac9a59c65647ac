/*
 * Groups strings into sections keyed by the uppercased first character of each string's NFD form.
 * It then registers one StringListAdapter per group through the inherited addSection, using the
 * textViewResId layout for rows.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public final class AlphabeticSectionAdapter extends SectionedAdapter {

	List<String> normalizedItems;
	
	public AlphabeticSectionAdapter(Context context, int textViewResId, List<String> objects) {
		super();
		
		normalizedItems = new ArrayList<String>();
		for (String item : objects) {
			// NFD splits an accented letter into a base letter plus a combining mark, so "Émile"
			// starts with "E" and is filed under E.
			normalizedItems.add(Normalizer.normalize(item, Normalizer.Form.NFD));
		}
		
		headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		for (int i = 0; i < normalizedItems.size(); i++) {
			// Each item must be non-empty, or charAt(0) throws.
			String headerText = (normalizedItems.get(i).charAt(0) + "").toUpperCase();
			if (!sectionItems.containsKey(headerText)) {
				ArrayList<String> newPres = new ArrayList<String>();
				newPres.add(normalizedItems.get(i));
				sectionItems.put(headerText, newPres);
			} else {
				sectionItems.get(headerText).add(normalizedItems.get(i));
			}
		}
		
		for (String s:sectionItems.keySet()) { addSection(s, new StringListAdapter(context, textViewResId, sectionItems.get(s))); }
	}

}
