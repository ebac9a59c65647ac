package com.velnevio.mydefaultpname.missions;

import java.io.Serializable;

import lombok.Data;

/**
 * One mission of the event, as the missions JSON lists it: its id, icon file name (relative to the
 * missions' image base URL), short title and title.
 */
@Data
public class Mission implements Serializable {

	private String id;

	/**
	 * A file name only; MissionDetailsActivity joins it to the image base URL with a "/".
	 */
	private String icon;

	private String shortTitle;

	private String title;
}
