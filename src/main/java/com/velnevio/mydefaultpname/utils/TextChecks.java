/*
 * Null-tolerant text predicates and fallbacks, plus two checks that match a search query against
 * the app's string resources.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccessControl;

import java.util.Arrays;
import java.util.List;

/**
 * Class for checking text.
 * 
 */
public final class TextChecks {
	 public static boolean isBlank(CharSequence cs) {
		 // trim drops leading and trailing whitespace, so null, "" and "  \n" all count as blank.
		 return cs == null || cs.toString().trim().length() == 0;
	 }

	 public static String defaultIfBlank(String value, String defaultValue) {
		 return isBlank(value) ? defaultValue : value;
	 }

	 /**
	  * value itself is never returned: a non-blank value yields defaultValue and a blank one
	  * yields blankValue.
	  */
	 public static String chooseIfBlank(String value,String defaultValue, String blankValue) {
		 return isBlank(value) ? blankValue : defaultValue;
	 }

	public static boolean isNotEmptyText(CharSequence cs) {
		// An empty string and the literal &nbsp; count as no text, but whitespace-only text counts
		// as text.
		return cs != null 
				&& !"".equals(cs.toString())
				&& !"&nbsp;".equals(cs);
		
	}

    public static boolean isYes(String yes) {
        // The check is case-sensitive: "1" and "Yes" pass, but "yes" does not.
        return yes != null && ("1".equals(yes) || "Yes".equals(yes));
    }

    public static boolean isEmptyOrZero(String entry) {
        return entry == null || "".equals(entry) || "0".equals(entry);
    }

	public static boolean isSearchNote(String query) {
		boolean isSearchNote = false;
		if (query != null && query.length() >= 3) {
			// True when the lowercased query, at least 3 characters long, is a prefix of the
			// resource string.
			isSearchNote = EventScribeApplication.getInstance().getResources().getString(R.string.search_has_notes).startsWith(query.toLowerCase());
		}
		return isSearchNote;
	}

	public static boolean isArsSearchTerm(String query, AccessControl acl) {
		boolean isSearchArs = false;

		// acl is only consulted once the query has 3 or more characters, so a null acl is
		// tolerated for null or shorter queries.
		if (query != null && query.length() >= 3 && acl.hasArsAccess()) {
			List<String> options = Arrays.asList(EventScribeApplication.getInstance().getResources().getStringArray(R.array.search_uses_ars));
			// The trimmed, lowercased query must equal an array entry exactly; a prefix is not
			// enough.
			isSearchArs = options.contains(query.trim().toLowerCase());
		}

		return isSearchArs;
	}
}
