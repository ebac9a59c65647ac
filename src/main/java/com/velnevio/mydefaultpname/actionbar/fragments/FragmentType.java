package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The fragments that are named on their own: the name is the fragment's tag, its back stack
 * entry and its screen name.
 */
public enum FragmentType {
	/**
	 * Changing a name changes the tag, so lookups by the old tag no longer find the fragment.
	 */
	NAVIGATION_FRAG("NavigationFragment"),
	EXHIBITOR_MAP("ExhibitorMapFragment");

	private final String name;

	FragmentType(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
