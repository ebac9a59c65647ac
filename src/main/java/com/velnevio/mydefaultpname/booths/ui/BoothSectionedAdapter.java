package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A SectionedAdapter created from a Booth List.
 *
 */
public final class BoothSectionedAdapter extends SectionedAdapter {
	
	/**
	 * Copy of all booths shown by this adapter.
	 */
	protected List<BoothData> allBooths = null;
	
	/**
	 * Booths that are split into sections.
	 */
	protected List<BoothData> sortedBooths = null;
	
	/**
	 * Constructor.
	 * @param c A Context.
	 * @param array A Booth list.
	 * @param store A BoothDao.
	 * @param viewResID a given row in a view.
	 * @param loader An ImageManager.
	 * @param showVisited A boolean flag used with isEventPast.
	 * @param showCompanyBoothNumber Whether to show CompanyBoothNum
	 * @param eventSettings The event data.
	 * @param sortBy 2 to group by booth number, 1 to group by first letter.
	 */
	public BoothSectionedAdapter(Context c, List<BoothData> array, 
			BoothDao store, int viewResID,
			ImageManager loader, boolean showVisited, boolean showCompanyBoothNumber, ConferenceData eventSettings, int sortBy) {
		
		// Works on a copy so that grouping never changes the caller's list.
		sortedBooths = new ArrayList<BoothData>(array);

		headers = new ArrayAdapter<String>(c, R.layout.list_header_dark);
		
		if (sortBy == 2) {
			boolean useTens = false;
			// Only the last booth is checked: if its number is below 100, sections span 10 numbers
			// instead of 100. The list is assumed to be sorted by booth number.
			if (sortedBooths.size() > 0 && isLowNumberedBooth(sortedBooths.get(sortedBooths.size() - 1))) {
				useTens = true;
			}
			int jump = 100;
			if (useTens) {
				jump = 10;
			}
            
	        for (int i = 0; i < sortedBooths.size(); i++) {
	            //Find the appropriate booth number range and add to correct list.
	            String header = sortedBooths.get(i).getCompanyBoothNumber();
	            if (TextChecks.isNotEmptyText(header)) {
		            // Matches the leading digits, for example "A12" gives an empty match and falls
		            // back to "0", while "234B" gives 234, which falls under section "200" with a
		            // step of 100.
		            Pattern r = Pattern.compile("([0-9]*)");
					Matcher m = r.matcher(header);
					if(m.find() && !m.group(1).equals("")) {
						header = Integer.toString(  Integer.parseInt(m.group(1)) / jump * jump);
					}
					else {
						header = "0";
					}
	            }
	            else {
	            	header = "0";
	            }
				
				if(!sectionItems.containsKey(header)){
					 ArrayList<BoothData> items = new ArrayList<BoothData>();
					 items.add(sortedBooths.get(i));
			         sectionItems.put(header, items);
					 
				}else{
					sectionItems.get(header).add(sortedBooths.get(i));
				}
			}			
		}    
		
        else if (sortBy == 1) {
        	
	        //Add all booths to their respective lists
	        for (int i = 0; i < sortedBooths.size(); i++) {
	            //Find the appropriate index letter and add to correct list.
	            String header;
	            if (TextChecks.isNotEmptyText(sortedBooths.get(i).getNameSort())) {
	            	header = "" + sortedBooths.get(i).getNameSort().charAt(0);
	            }
	            else {
	            	// If both the sort name and the display name are empty, charAt(0) throws.
	            	header = "" + sortedBooths.get(i).getCompanyDisplayName(false).charAt(0);
	            }
		            header = header.toUpperCase();
				
				if(!sectionItems.containsKey(header)){
					 ArrayList<BoothData> items = new ArrayList<BoothData>();
					 items.add(sortedBooths.get(i));
			         sectionItems.put(header, items);				 
				}
				else {
					sectionItems.get(header).add(sortedBooths.get(i));
				}
	        }
        
        }
        
        
        // The "@" section, for names that don't start with a letter, is added first, sorted by
        // booth number, and then removed so the loop below doesn't add it again.
        if (sectionItems.containsKey("@")) {
        	List<BoothData> atList = sectionItems.get("@");
        	Collections.sort(atList, new BoothNumberComparator());
        	addSection("@", new ExhibitorSearchAdapter(c, atList, store, viewResID, loader, showVisited, showCompanyBoothNumber, eventSettings));
        	sectionItems.remove("@");
        }
        
		// Sections follow the iteration order of sectionItems.
		for (String title : sectionItems.keySet()) {
			addSection(title, new ExhibitorSearchAdapter(c, sectionItems.get(title), store, viewResID, loader, showVisited, showCompanyBoothNumber, eventSettings));
		}
		
		allBooths = new ArrayList<BoothData>(sortedBooths);
		
	}
	
	private static boolean isLowNumberedBooth(BoothData b) {
		if (TextChecks.isNotEmptyText(b.getCompanyBoothNumber())) {
			try {
				int val = Integer.parseInt(b.getCompanyBoothNumber());
				return (val < 100);
			}
			catch (NumberFormatException ex) {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * Orders booths by their booth numbers.
	 */
	public final class BoothNumberComparator implements Comparator<Object> {
		
		/**
		 * Compares two Booth Objects using their booth numbers, ignoring case.
		 * @param o1 - Object 1
		 * @param o2 - Object 2
		 * @return a negative, zero or positive ordering value
		 */
		@Override
		public final int compare(Object o1, Object o2) {
			BoothData s1 = (BoothData) o1;
			BoothData s2 = (BoothData) o2;
			// Throws a NullPointerException if either booth number is null.
			return s1.getCompanyBoothNumber().compareToIgnoreCase(s2.getCompanyBoothNumber());
		}

	}

}
