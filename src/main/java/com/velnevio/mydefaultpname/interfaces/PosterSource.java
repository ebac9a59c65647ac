package com.velnevio.mydefaultpname.interfaces;

/**
 * An item shown as a thumbnail image in the thumbnail search grid.
 */
public interface PosterSource {

	/**
	 * The thumbnail address for the given width, which is passed as text.
	 */
	String getThumbnailURL(final String thumbWidth);

}
