package com.velnevio.mydefaultpname.utils;

import android.util.Base64;

import com.velnevio.mydefaultpname.account.AccountDetails;

/**
 * Encodes the account's ids for the efp (event) and afp (account) parameters of the web links
 * that open the feeds and the ARS pages. Like the other link tokens, each value is "|"-joined and
 * Base64 encoded, with the trailing newline trimmed so it stays on one line.
 */
public final class AccountEncoder {

	/**
	 * appClientID|appEventID, Base64 encoded.
	 */
	public static String encodeEventCredentials(AccountDetails details) {
		// Neither id may contain "|", or the two parts can no longer be told apart once joined.
		String a = details.getAppClientID() + "|" + details.getAppEventID();
		// Base64.DEFAULT ends with a newline and breaks lines every 76 characters; trim removes
		// only the leading and trailing ones. For example, the 5 bytes of "12|34" become 8
		// characters.
		return Base64.encodeToString(a.getBytes(), Base64.DEFAULT).trim();
	}

	/**
	 * accountID|accountKey, Base64 encoded.
	 */
	public static String encodeAccountCredentials(AccountDetails details) {
		String a = details.getAccountID() + "|" + details.getAccountKey();
		return Base64.encodeToString(a.getBytes(), Base64.DEFAULT).trim();
	}
}
