package com.velnevio.mydefaultpname.delimited;

/**
 * A utility class to split a string into a number of fields, which
 * are individually accessible by ordinal index.
 *
 */
public class DelimitedFields {
	protected String[] fields = null;
	
	/**
	 * Construct an object for a string whose fields are separated by "@@@".
	 *
	 * @param rawLine The raw string that contains the fields.
	 */
	public DelimitedFields(String rawLine) {
		// String.split drops trailing empty fields, so "a@@@b@@@" gives two fields, not three. A
		// null rawLine throws here.
		fields = rawLine.split("@@@");
	}
	
	/**
	 *  Return the ordinal field element with specified index.
	 *  
	 * @param field The field index, starting with 0
	 * @return The field value, or an empty string if the field wasn't found in the string
	 */
	public final String getField(int field) {
		String result = "";
		
		// A negative or too-large index is caught, so the method returns "" instead of throwing.
		try {
			result = fields[field];
			result = result.trim();
		} catch (Exception e) {}
		
		return result;
	}
}
