package com.velnevio.mydefaultpname.account;

/**
 * A shorthand class used to hold a token and its value in one place. Although immutable this type makes no
 * guarantees of validity or correctness.
 */
public final class AccountTokenPair {
	private final AccountToken parts;
	private final String value;
	public AccountTokenPair(AccountToken parts, String value) {
		this.parts = parts;
		this.value = value;
	}
	public final AccountToken getParts() {
		return parts;
	}
	public final String getValue() {
		return value;
	}
}
