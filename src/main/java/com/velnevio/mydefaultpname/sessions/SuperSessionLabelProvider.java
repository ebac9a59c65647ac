package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Section header label is the presentation's super session label; equal adjacent labels form one
 * section.
 */
final class SuperSessionLabelProvider implements SectionHeaderBuilder.LabelExtractor {
	final SessionBrowseByDateWithFilterActivity activity;

	SuperSessionLabelProvider(SessionBrowseByDateWithFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence extractLabel(Object item) {
		// Every item in this list must be a PresentationData; any other type throws
		// ClassCastException.
		PresentationData data = (PresentationData) item;
		return data.getSuperSessionLabel();
	}
}
