/*
 * Supplies the section header label for a document list: each item's group string, so documents
 * sharing a group share a header.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class GroupLabelProvider implements SectionHeaderBuilder.LabelExtractor {

	final DocumentSearchActivity activity;

	GroupLabelProvider(DocumentSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence extractLabel(Object item) {
		// The cast fails for any item that is not a DocumentData.
		return ((DocumentData)item).getGroup();
	}

}
