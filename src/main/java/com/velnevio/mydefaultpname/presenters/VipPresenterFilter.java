/*
 * Narrows presenters to VIPs. Any non-empty filter text yields a new list of those whose getVip()
 * value is "1", in input order. Empty filter text returns the given list itself, unfiltered.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class VipPresenterFilter implements ListFilter<PresenterData> {

    @Override
    public List<PresenterData> filter(List<PresenterData> values, CharSequence filter) {

		// Only the emptiness of the filter text matters; its content is never compared.
		if (TextChecks.isNotEmptyText(filter)) {
			List<PresenterData> filteredValues = new ArrayList<PresenterData>(values.size());

			for (int i = 0; i < values.size(); i++) {
				PresenterData value = values.get(i);
				if ("1".equals(value.getVip())) {
					filteredValues.add(value);
				}
			}
			return filteredValues;
		} else {
			return values;
		}
    }
}
