package com.velnevio.mydefaultpname.interfaces;

import java.util.List;

/**
 * A query that loads the list of items matching its settings.
 */
public interface ListLoader<T> {

	/**
	 * Runs the query with the loader's current settings and returns the matches.
	 */
	List<T> fetch();

}
