/*
 * Maps a country both to a countryData row through ORMLite and to a JSON object through Gson. The
 * JSON keys (name, abbrev2Char, abbrev3Char) differ from the column names.
 */
package com.velnevio.mydefaultpname.ProfileLocations;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "countryData")
public class Country implements Serializable {
	/**
	 * ORMLite needs a no-argument constructor to build objects from rows it reads.
	 */
	public Country() { }
	
	@DatabaseField(generatedId = true, columnName="id")
	private long id;
	
	@SerializedName("name")
	@DatabaseField(columnName="countryName")
	private String countryName;
	
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String c) {
		this.countryName = c;
	}
	
	@SerializedName("abbrev2Char")
	@DatabaseField(columnName="abbrev2")
	private String abbrev2;
	
	public String getAbbrev2() {
		return abbrev2;
	}
	public void setAbbrev2(String c) {
		this.abbrev2 = c;
	}
	
	@SerializedName("abbrev3Char")
	@DatabaseField(columnName="abbrev3")
	private String abbrev3;
	
	public String getAbbrev3() {
		return abbrev3;
	}
	public void setAbbrev3(String c) {
		this.abbrev3 = c;
	}
	
	/**
	 * DataType.SERIALIZABLE writes the whole array as Java-serialized bytes into one column, so
	 * its State elements must be Serializable.
	 */
	@SerializedName("states")
	@DatabaseField(columnName="states", dataType=DataType.SERIALIZABLE)
	private State[] states;

	public State[] getStates() {
		return states;
	}
	public void setStates(State[] s) {
		this.states = s;
	}
}
