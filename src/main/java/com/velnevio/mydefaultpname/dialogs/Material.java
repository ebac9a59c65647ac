package com.velnevio.mydefaultpname.dialogs;

/**
 * What a speaker list dialog offers for each presenter: the slides or the handouts.
 */
public enum Material {
	/**
	 * Slides lists every speaker with a slide entry on the presentation.
	 */
	Slides,
	/**
	 * Handouts lists only speakers whose handout version is not 0.
	 */
	Handouts
}
