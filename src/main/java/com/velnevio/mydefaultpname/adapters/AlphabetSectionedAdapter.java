package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.Listable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the {@link SectionedAdapter} specific for an Alphabetized list
 * */
public final class AlphabetSectionedAdapter extends SectionedAdapter {

	List<Listable> items = null;

	/**
	 * Standard constructor sets up the headers and sorts Listables into sections.
	 *
	 * @param context
	 * 			Context object.
	 * @param items
	 * 			List object containing all the Listables to be displayed.
	 * @param options
     *          An ImageOptions package for our customized needs.
	 * */
	public AlphabetSectionedAdapter(Context context, List items,ImageOptions options) {
	    
	    // The given list is kept as is, not copied.
	    this.items = items;
	    
	    this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);

	    //iterate through each listable and separate into different sections.
	    String header;
	    for (int x = 0; x < this.items.size(); x++) {
	        //Grab the header from the Listable
	        header = this.items.get(x).getHeader(4);
	        
	        //Listables without a header are skipped.
	        if (header != null && header.length() > 0) {
	        	// Uppercase first so that lowercase initials join their capital letter's section.
	        	header = header.toUpperCase();
	        	
	        	//Headers that don't start with a capital A-Z go into the "@" section.
	        	if(header.charAt(0) > 'Z' || header.charAt(0) < 'A'){
	        			// Digits, punctuation and non-Latin initials all share the single "@"
	        			// section.
	        			header = "@";
	        	}
	        
	           
	            //If we don't already have that header, add it, then add the Listable to that list.
	            if (!this.sectionItems.containsKey(header)) {
	                List tempStore = new ArrayList<Listable>();
	                tempStore.add(this.items.get(x));
	                this.sectionItems.put(header, tempStore);

	                //If the header already exists, just add the Listable to its list.
	            } else {
	                List tempStore = this.sectionItems.get(header);
	                tempStore.add(this.items.get(x));
	            }
	        }
	    }

	    //iterate through the completed list and add each section, in the order first seen,
	    //with its own row adapter.
	    for (String basicHeader : this.sectionItems.keySet()) {
	            // Each section gets its own row adapter over only that section's items, with the
	            // shared image options.
	            this.addSection(basicHeader, new ListableRowAdapter(context, sectionItems.get(basicHeader), options));
	    }
	}
}
