package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Section labels are the first letter of the last name, upper-cased.
 */
final class LastNameSectionTitleProvider implements SectionHeaderBuilder.LabelExtractor {

	final PresenterSearchActivity activity;
	LastNameSectionTitleProvider(PresenterSearchActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final CharSequence extractLabel(Object object) {
		// An empty last name throws here, just as it would in loadItems.
		return ((PresenterData) object).getLn().substring(0, 1).toUpperCase();
	}

	
}
