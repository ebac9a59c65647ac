package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels a organization's section header with its upper-cased first letter.
 */
final class OrganizationSectionNamer implements SectionHeaderBuilder.LabelExtractor {

	// An instance of the OrganizationFilter which contains the list of organizations to build sections for
	final OrganizationFilter filter;

	OrganizationSectionNamer(OrganizationFilter organizationFilter) {
		filter = organizationFilter;
	}

	@Override
	public CharSequence extractLabel(Object item) {

		// Items must be Strings; "acme labs" gives "A". The upper-casing follows the device's
		// default locale.
		String organization = (String)item;

		// An empty organization string makes substring throw.
		return organization.substring(0, 1).toUpperCase();

	}
}
