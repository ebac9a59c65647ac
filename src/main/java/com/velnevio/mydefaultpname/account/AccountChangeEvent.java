package com.velnevio.mydefaultpname.account;

/**
 * Posted by AccountUpdaterService when the account update found no new details to apply.
 */
public final class AccountChangeEvent {
}
