/*
 * Filters presenters by a case-insensitive substring search over eight text fields: bio, fulln2,
 * city, state, country, organization, credentials and position.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class PresenterSearchFilter implements ListFilter<PresenterData> {

	@Override
	public List<PresenterData> filter(final List<PresenterData> originalData, final CharSequence searchText) {
		// Empty search text returns the original list object itself, not a copy.
		if (!TextChecks.isNotEmptyText(searchText)) {
			return originalData;
		}
		
		final List<PresenterData> filteredData = new ArrayList<PresenterData>(originalData.size());

		// Input order is kept, and a presenter is added once even when several fields match,
		// because matchesQuery returns at the first hit.
		for (int i = 0; i < originalData.size(); i++) {
			final PresenterData presenter = originalData.get(i);
			if (matchesQuery(searchText, presenter.getBio(), presenter.getFulln2(), presenter.getCity(), presenter.getState(),
					presenter.getCountry(), presenter.getOrg(), presenter.getCred(), presenter.getPos())) {
				filteredData.add(presenter);
			}
		}

		return filteredData;
	}

	private static boolean matchesQuery(final CharSequence query, final String...values) {
		
		// Checks exactly eight values, the count filter passes, and a null field counts as empty
		// and is skipped. Example: query "ohio" matches a state of "OHIO", since both sides are
		// lower-cased.
		for (int i = 0; i < 8; i++) {
			String value = (values[i] == null) ? "" : values[i].toLowerCase();
			if (TextChecks.isNotEmptyText(value) && value.contains(query.toString().toLowerCase())) {
				return true;
			}
		}
		
		return false;
	}
}
