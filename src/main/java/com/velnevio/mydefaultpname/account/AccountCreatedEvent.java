package com.velnevio.mydefaultpname.account;

/**
 * Posted by CreateAccountService with the details of the account the server created.
 */
public final class AccountCreatedEvent {

	/**
	 * Set once at construction; subscribers read the created account from here.
	 */
	private final AccountDetails accountDetails;

	public AccountCreatedEvent(AccountDetails accountDetails) {
		this.accountDetails = accountDetails;
	}

	public final AccountDetails getAccountDetails() {
		return accountDetails;
	}
}
