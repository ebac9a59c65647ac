/*
 * Case-insensitive substring filter over meetings. An empty query returns the input list itself;
 * otherwise a new list keeps, in their original order, the meetings whose title, notes or location
 * contains the query.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter to filter the user meetings of personal schedule
 */
public final class MeetingSearchFilter implements ListFilter<MeetingData> {

	@Override
	public final List<MeetingData> filter(List<MeetingData> items, CharSequence searchFilter) {
		if (TextChecks.isNotEmptyText(searchFilter)) {
			List<MeetingData> filteredItems = new ArrayList<>(items.size());
			for (int i = 0; i < items.size(); i++) {
				MeetingData potentialItem = items.get(i);
				MeetingData item = items.get(i);

				if (containsText(searchFilter, item.getTitle(), item.getNotes(), item.getLocation())) {
					filteredItems.add(potentialItem);
				}
			}
			return filteredItems;
		} else {
			// This is the same list instance that was passed in, not a copy.
			return items;
		}
	}

	/**
	 * Expects at least three filter values. A null or empty field never matches, and both sides
	 * are lowercased, so the query "Room" matches the location "ROOM 4".
	 */
	private static boolean containsText(CharSequence input, String... filters) {
		CharSequence searchFilter = input;
		// only the title, notes and location are checked
		for(int i = 0; i < 3; i++) {
			String candidate;
			if(filters[i] == null) {
				candidate = "";
			} else {
				candidate = filters[i].toLowerCase();
			}

			searchFilter = searchFilter.toString().toLowerCase();

			if (TextChecks.isNotEmptyText(candidate) && candidate.contains(searchFilter)) {
				return true;
			}
		}
		return false;
	}
}
