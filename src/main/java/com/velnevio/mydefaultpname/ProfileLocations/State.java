package com.velnevio.mydefaultpname.ProfileLocations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One state of a Country, read from the countries JSON and stored inside the country row as part
 * of its serialized states array.
 */
public class State implements Serializable {

	/**
	 * Changing this makes the states already serialized into country rows unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The JSON key is fixed here, so the field can be renamed without changing what is read.
	 */
	@SerializedName("name")
	private String stateName;

	public String getStateName() {
		return stateName;
	}
}
