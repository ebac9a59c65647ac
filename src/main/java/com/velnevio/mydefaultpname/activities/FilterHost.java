package com.velnevio.mydefaultpname.activities;

/**
 * A screen that shows the results of one {@link Menu2} filter at a time; a grouping filter hands
 * it the filter to show next.
 */
public interface FilterHost {

	/**
	 * The given filter replaces the one shown.
	 */
	void setFilter(Menu2 menu);
}
