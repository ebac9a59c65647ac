package com.velnevio.mydefaultpname.interfaces;

/**
 * An item sorted by its number, with runs of digits compared by value.
 *
 * @see com.velnevio.mydefaultpname.utils.AlphaNumComparator
 */
public interface AlphaNumItem {

	/**
	 * The key the comparator reads, so "A2" sorts before "A10".
	 */
	String getAlphaNum();

}
