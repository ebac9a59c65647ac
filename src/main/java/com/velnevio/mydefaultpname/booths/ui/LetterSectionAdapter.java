package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A SectionedAdapter that groups categories by their first letter.
 *
 */
public final class LetterSectionAdapter extends SectionedAdapter {

	List<String> categories;  
	
	/**
	 * Constructor.
	 * @param c A Context.
	 * @param items A List of Strings.
	 */
	public LetterSectionAdapter(Context c, List<String> items) {
		categories = items;
        headers = new ArrayAdapter<String>(c, R.layout.list_header_dark);

        //Add all categories to their respective lists
        for (int i = 0; i < categories.size(); i++) {
            //Find the appropriate index letter and add to correct list.
            String header = ("" + categories.get(i).charAt(0)).toUpperCase();
            // Anything outside A–Z after uppercasing, such as digits or accented letters, is
            // grouped under "@". An empty category would throw on charAt(0).
            if(header.charAt(0) > 'Z' || header.charAt(0) < 'A'){
            	header = "@";
            }
			
			if(!sectionItems.containsKey(header)){
				 ArrayList<String> list = new ArrayList<String>();
				 list.add(categories.get(i));
		         sectionItems.put(header, list);
				 
			}else{
				sectionItems.get(header).add(categories.get(i));
			}
        }
        
		for (String title : sectionItems.keySet()) {
			addSection(title, new CategoryListAdapter(c, sectionItems.get(title)));
		}
	}
}
