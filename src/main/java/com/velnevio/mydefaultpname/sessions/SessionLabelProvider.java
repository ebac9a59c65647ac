/*
 * Gives the section header builder each session's ss label as its header text; every item must be
 * a SessionData, or the cast fails.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class SessionLabelProvider implements SectionHeaderBuilder.LabelExtractor {
	final SuperSessionBrowseByDateWithFilterActivity activity;

	SessionLabelProvider(SuperSessionBrowseByDateWithFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence extractLabel(Object item) {
		SessionData data = (SessionData) item;
        return data.getSsLabel();
	}
}
