package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels a state's section header with its upper-cased first letter.
 */
final class StateSectionNamer implements SectionHeaderBuilder.LabelExtractor {

	// An instance of the StateFilter which contains the list of states to build sections for
	final StateFilter filter;

	StateSectionNamer(StateFilter stateFilter) {
		filter = stateFilter;
	}

	@Override
	public CharSequence extractLabel(Object item) {

		// Items must be Strings; "ohio" gives "O". The upper-casing follows the default locale.
		String state = (String)item;

		// An empty state string makes substring throw.
		return state.substring(0, 1).toUpperCase();

	}
}
