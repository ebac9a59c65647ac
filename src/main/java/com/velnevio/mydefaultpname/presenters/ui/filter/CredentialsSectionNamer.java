package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels a credential's section header with its upper-cased first letter.
 */
final class CredentialsSectionNamer implements SectionHeaderBuilder.LabelExtractor {

	// An instance of the CredentialsFilter which contains the list of credentials to build sections for
	final CredentialsFilter filter;

	CredentialsSectionNamer(CredentialsFilter credentialFilter) {
		filter = credentialFilter;
	}

	@Override
	public CharSequence extractLabel(Object item) {

		// Items must be Strings; "phd" gives "P". The upper-casing follows the device's default
		// locale.
		String credential = (String)item;

		// An empty credential string makes substring throw.
		return credential.substring(0, 1).toUpperCase();

	}
}
