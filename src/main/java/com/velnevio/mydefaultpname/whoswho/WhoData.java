/*
 * Holds one person record that ORMLite maps to a database table, with every column kept as text.
 * Lombok generates the accessors, equality and toString from the fields. The stored bookmark text
 * is read as a boolean through TextChecks, and getCol lets callers read a fixed subset of columns
 * by their database column name.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @EqualsAndHashCode @ToString
public class WhoData implements Serializable {
	/**
	 * id=true makes whoID the primary key, so ORMLite uses it to identify the row for lookups and
	 * updates.
	 */
	@DatabaseField(id=true, columnName="id")					private String whoID;
	@DatabaseField(columnName="appEventID")					private String appEventId;
	@DatabaseField(columnName="firstName")						private String whoFN;
	@DatabaseField(columnName="middleInitial")					private String whoMI;
	@DatabaseField(columnName="lastName")						private String whoLN;
	@DatabaseField(columnName="suffix")							private String whoSU;
	@DatabaseField(columnName="credentials")					private String whoCR;
	@DatabaseField(columnName="position")						private String whoPO;
	@DatabaseField(columnName="organization")					private String whoORG;
	@DatabaseField(columnName="email")							private String whoEmail;
	@DatabaseField(columnName="specialty")						private String whoSpecialty;
	@DatabaseField(columnName="photo")							private String whoPhoto;
	@DatabaseField(columnName="c1")								private String whoC1;
	@DatabaseField(columnName="c2")								private String whoC2;
	@DatabaseField(columnName="c3")								private String whoC3;
	@DatabaseField(columnName="c4")								private String whoC4;
	@DatabaseField(columnName="c5")								private String whoC5;
	@DatabaseField(columnName="c6")								private String whoC6;
	@DatabaseField(columnName="c7")								private String whoC7;
	@DatabaseField(columnName="c8")								private String whoC8;
	@DatabaseField(columnName="c9")								private String whoC9;
	@DatabaseField(columnName="c10")							private String whoC10;
	@DatabaseField(columnName="address1")						private String whoAdd1;
	@DatabaseField(columnName="address2")						private String whoAdd2;
	@DatabaseField(columnName="address3")						private String whoAdd3;
	@DatabaseField(columnName="city")							private String whoCity;
	@DatabaseField(columnName="state")							private String whoST;
	@DatabaseField(columnName="zip")							private String whoZip;
	@DatabaseField(columnName="country")						private String whoCountry;
	@DatabaseField(columnName="bio")							private String whoBio;
	@DatabaseField(columnName="telephone")						private String whoTel;
	@DatabaseField(columnName="cell")							private String whoCell;
	@DatabaseField(columnName="linkedIn")						private String whoLI;
	@DatabaseField(columnName="facebook")						private String whoFB;
	@DatabaseField(columnName="twitter")						private String whoTW;
	/**
	 * The column is declared with a default of "0", while the field itself starts as null in a
	 * newly built object; both values reach isBookmarked as raw text.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = null;

	/**
	 * Whether the record counts as bookmarked depends entirely on how TextChecks.isYes reads the
	 * stored text, including the null case.
	 */
	public boolean isBookmarked() {
		return (TextChecks.isYes(getBookmarked()) ? true : false);
	}
	
	// Returns the value of the field stored under the given column name.
	public String getCol(String value) {
		String r = null;
		
		// Matching is exact and case-sensitive, and switching on a null String throws
		// NullPointerException before any case is tried. For example, "state" returns whoST, but
		// "State" does not match.
		switch (value) {
			case "c1":          r = getWhoC1();             break;
			case "c2":          r = getWhoC2();             break;
			case "c3":          r = getWhoC3();             break;
			case "c4":          r = getWhoC4();             break;
			case "c5":          r = getWhoC5();             break;
			case "c6":          r = getWhoC6();             break;
			case "c7":          r = getWhoC7();             break;
			case "c8":          r = getWhoC8();             break;
			case "c9":          r = getWhoC9();             break;
			case "c10":         r = getWhoC10();            break;
			case "country":     r = getWhoCountry();        break;
			case "state":       r = getWhoST();             break;
			case "city":        r = getWhoCity();           break;
			case "organization":r = getWhoORG();            break;
			case "credentials": r = getWhoCR();             break;
			// Column names that exist but are not listed, such as "email" or "firstName", also
			// land here. Because of this throw, a null return always means a mapped column whose
			// value is null, not an unknown name.
			default: throw new IllegalArgumentException("Column not mapped: " + value);
		}
		
		return r;
	}
}
