package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels a country's section header with its upper-cased first letter.
 */
final class CountrySectionNamer implements SectionHeaderBuilder.LabelExtractor {

	// An instance of the CountryFilter which contains the list of countries to build sections for
	final CountryFilter filter;

	CountrySectionNamer(CountryFilter countryFilter) {
		filter = countryFilter;
	}

	@Override
	public CharSequence extractLabel(Object item) {

		// Items must be Strings. For example, "canada" gives "C". toUpperCase uses the default
		// locale.
		String country = (String)item;

		// An empty country string makes substring throw.
		return country.substring(0, 1).toUpperCase();

	}
}
