package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class PresentationFilter implements ListFilter<PresentationData> {

	/**
	 * Subsets the original list into a filtered list using the search text.
	 */
	@Override
	public final List<PresentationData> filter(List<PresentationData> dataList,
							     CharSequence charSequence) {
		
		// If empty, return the full List
		if (TextChecks.isNotEmptyText(charSequence)) {
			
			// A temporary list for the filtered items
			List<PresentationData> filteredData = new ArrayList<PresentationData>(dataList.size());
			
			// For each item in the original list...
			for (int i = 0; i < dataList.size(); i++) {
				// Get the original data
				PresentationData dataItem = dataList.get(i);
				// Get the item whose fields are searched
				PresentationData pd = dataList.get(i);
				// If the filter string exists in any of a slew of fields...
				if (matchesAnyField(charSequence, 
						pd.getTitleSorting(),
						pd.getNumber(),
						pd.getPresentationKeywords(),
						pd.getRoom(),
						pd.getAuthorsDisplay(),
						pd.getCourseName(),
						pd.getSessionName(),
						pd.getSessionType(),
						pd.getCustom1(),
						pd.getCustom2(),
						pd.getCustom3(),
						pd.getCustom4(),
						pd.getCustom5(),
						pd.getTrackName(),
						pd.getCategory(),
						pd.getMultiTracks())) {
					// Add the dataItem to the filtered data set
					filteredData.add(dataItem);
				}
			}
			return filteredData;
		} else {
			return dataList;
		}
	}
	
	
	
	
	/**
	 * Returns true if the charSequence is contained in any of the searchable fields listed.
	 */
	private static boolean matchesAnyField(CharSequence charSequence, String... fields) {
		for (String fieldItem : fields) {
			if (fieldItem == null) {
				// Null fields become empty and are then skipped, so they never match.
				fieldItem = "";
			} else {
				fieldItem = fieldItem.toLowerCase();
			}
			// Both sides are lowercased, so the match ignores case.
			charSequence = charSequence.toString().toLowerCase();
			if (TextChecks.isNotEmptyText(fieldItem)) {
				// If the filter matches
				if (fieldItem.contains(charSequence)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	
}
