package com.velnevio.mydefaultpname.presenters.ui;

import android.text.TextUtils;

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
		// An empty last name gets no label, just as it gets no section in loadItems.
		String lastName = ((PresenterData) object).getLn();
		if (TextUtils.isEmpty(lastName)) {
			return "";
		}
		return lastName.substring(0, 1).toUpperCase();
	}

	
}
