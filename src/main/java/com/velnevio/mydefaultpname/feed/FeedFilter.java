package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FeedFilter implements ListFilter<FeedData> {

	private String filterDate = null;
	private long beforeMillis = 0;
	private long afterMillis = 0;

	/**
	 * Text filtering takes precedence; only without text do the "+" and "-" time cut-offs apply.
	 */
	@Override
	public List<FeedData> filter(List<FeedData> feeds, CharSequence filter) {
		if (TextChecks.isNotEmptyText(filter)) { // using text in the filter
			List<FeedData> newList = new ArrayList<FeedData>(feeds.size());

			for (int i = 0; i < feeds.size(); i++) {
				FeedData f = feeds.get(i);

				// With text, the date filter is only compared for an exact match; the "+" and "-"
				// cut-offs are not applied here.
				if(TextChecks.isNotEmptyText(filterDate) && !filterDate.equals("+") && !filterDate.equals("-")) {
					// filtering by date?
					if(!filterDate.equals(f.getFilterDate())) {
						continue;
					}
				}

				// check all things we care about, if we have ANY match we should keep it
				if(containsAnyIgnoreCase(filter, f.getCommentText(), f.getCheckinMessages())) {
					newList.add(f);
					continue;
				} else {
					// check the appUsers portion of the map for any match
					if(f.getAppUsersMap().size() > 0) {
						// A row is added at most once, because the loop breaks on the first
						// matching user.
						for(Map.Entry<String, AppUser> entry : f.getAppUsersMap().entrySet()) {
							AppUser user = entry.getValue();
							if(containsAnyIgnoreCase(filter, user.getFirstName(), user.getLastName(), user.getOrganization(), user.getCity(), user.getState(), user.getCountry())) {
								newList.add(f);
								break;
							}
						}
					}
				}
			}

			return newList;
		} else if(TextChecks.isNotEmptyText(filterDate)) {
			// using a filter
			List<FeedData> newList = new ArrayList<FeedData>(feeds.size());

			for (int i = 0; i < feeds.size(); i++) {
				FeedData f = feeds.get(i);

				if(TextChecks.isNotEmptyText(filterDate)) {
					// filtering by date?
					if(filterDate.equals("+")) {
						if(f.getTimeMillis() >= afterMillis) {
							newList.add(f);
						}
					} else if(filterDate.equals("-")) {
						if(f.getTimeMillis() <= beforeMillis) {
							newList.add(f);
						}
					} else if(filterDate.equals(f.getFilterDate())) {
						newList.add(f);
					}
				}
			}
			
			return newList;
		} else {
			// no filter, just return it all
			return feeds;
		}
	}

	public void setFilterDate(String filterDate) {
		this.filterDate = filterDate;
	}

	public void setBeforeMillis(long beforeMillis) {
		this.beforeMillis = beforeMillis;
	}

	public void setAfterMillis(long afterMillis) {
		this.afterMillis = afterMillis;
	}

	/**
	 * Case-insensitive substring test; null or empty texts never match, and an empty filter
	 * matches any non-empty text.
	 */
	private static boolean containsAnyIgnoreCase(final CharSequence filter, String... texts) {
		CharSequence what = filter;

		for(int i = 0; i < texts.length; i++) {
			String text = texts[i] == null ? "" : texts[i].toLowerCase();
			what = what.toString().toLowerCase();

			if(TextChecks.isNotEmptyText(text) && text.contains(what)) {
				return true;
			}
		}

		return false;
	}

}
