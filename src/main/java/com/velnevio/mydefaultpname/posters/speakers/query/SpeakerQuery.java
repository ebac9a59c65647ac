package com.velnevio.mydefaultpname.posters.speakers.query;

import com.velnevio.mydefaultpname.posters.speakers.loaders.SpeakerItem;

/**
 * Poster speaker loader ordered by last and first name.
 */
public final class SpeakerQuery extends SpeakerItem {

	public SpeakerQuery(SpeakerItem.Builder builder) {
		super(builder);
	}

	@Override
	protected String getEndpoint() {
		// COLLATE NOCASE applies only to the first name. Last names keep the default collation.
		return "posterPresenterLastname, posterPresenterFirstName COLLATE NOCASE";
	}
}
