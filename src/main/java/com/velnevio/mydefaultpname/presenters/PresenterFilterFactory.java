/*
 * Picks the filter for presenter lists: the VIP filter only when the factory was built with
 * vipOnly and the type is "vip" in any letter case.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;

public final class PresenterFilterFactory {
	final private boolean vipOnly;
	
	public PresenterFilterFactory(final boolean vipOnly) {
		super();
		this.vipOnly = vipOnly;
	}

	public ListFilter<PresenterData> createFilter(final CharSequence filterType) {
		// A null filter type, or any other type, falls through to the search filter.
		if (filterType != null && "vip".equalsIgnoreCase(filterType.toString()) && vipOnly) {
			return new VipPresenterFilter();
		} else {
			return new PresenterSearchFilter();
		}
	}
}
