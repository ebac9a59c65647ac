package com.velnevio.mydefaultpname.posters.query;

/**
 * Poster query ordered by title, ignoring case.
 */
public final class DefaultPosterQuery extends PosterQuery {

	public DefaultPosterQuery(PosterQueryBuilder builder) {
		super(builder);
	}

	@Override
	protected String getQueryKey() {
		// NOCASE makes "apple" and "Apple" sort together.
		return "posterTitleSorting COLLATE NOCASE";
	}
}
