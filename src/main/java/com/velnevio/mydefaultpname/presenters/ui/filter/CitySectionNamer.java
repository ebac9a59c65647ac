package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels a city's section header with its upper-cased first letter.
 */
final class CitySectionNamer implements SectionHeaderBuilder.LabelExtractor {

	// An instance of the CityFilter which contains the list of cities to build sections for
	final CityFilter filter;

	CitySectionNamer(CityFilter cityFilter) {
		filter = cityFilter;
	}

	@Override
	public CharSequence extractLabel(Object item) {

		String city = (String)item;

		// Get the first letter of the city as string and create header for it
		String firstLetter;

		// An empty city string makes substring throw.
		firstLetter = city.substring(0, 1).toUpperCase();

		return firstLetter;

	}
}
