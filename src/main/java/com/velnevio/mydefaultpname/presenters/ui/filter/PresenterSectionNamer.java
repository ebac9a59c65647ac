package com.velnevio.mydefaultpname.presenters.ui.filter;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Labels a presenter's section header with the upper-cased first letter of the last name.
 */
final class PresenterSectionNamer implements SectionHeaderBuilder.LabelExtractor {

	// The presenter list filter the sections are built for
	final PresenterListFilter presenter;

	PresenterSectionNamer(PresenterListFilter listFilter) {
		presenter = listFilter;
	}

	@Override
	public CharSequence extractLabel(Object item) {

		PresenterData profileItem = (PresenterData)item;

		// Get the first letter of the presenter's last name as string and create header for it
		String firstLetter;

		// An empty last name gets no label.
		String lastName = profileItem.getLn();
		if (TextUtils.isEmpty(lastName)) {
			return "";
		}
		firstLetter = lastName.substring(0, 1).toUpperCase();

		return firstLetter;

	}
}
