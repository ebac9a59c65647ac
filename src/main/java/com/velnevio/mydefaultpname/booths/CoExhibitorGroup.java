package com.velnevio.mydefaultpname.booths;

import java.io.Serializable;
import java.util.List;

/**
 * The co-exhibitors sharing one booth, as BoothData reads them from its "@@@"-separated
 * coExhibitors text. The list may be sorted in place by its users.
 */
public final class CoExhibitorGroup implements Serializable {

	private final List<String> coExhibitorList;

	public CoExhibitorGroup(List<String> coExhibitorList) {
		// The list is kept as passed, so sorting the list from the getter reorders the group.
		this.coExhibitorList = coExhibitorList;
	}

	public List<String> getCoExhibitorList() {
		return coExhibitorList;
	}
}
