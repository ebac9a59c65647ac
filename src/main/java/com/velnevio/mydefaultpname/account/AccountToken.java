package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Splits up the token into the parts delimited by "@@@" and exposes them with easier-to-use methods.
 */
public final class AccountToken {
	private String[] parts;
	public AccountToken(String tokenValue) {
		parts = tokenValue.split("@@@");
	}
	public final boolean hasValidFirstPart() {
		return parts.length == 5 && TextChecks.isYes(parts[0]);
	}
	public final boolean hasValidThirdPart() {
		return parts.length == 5 && TextChecks.isYes(parts[2]);
	}
	/**
	 * There is no length check here, so a token with fewer than four parts throws an index error.
	 */
	public final String getFourthPart() {
		return parts[3];
	}
}
