package com.velnevio.mydefaultpname.account;

/**
 * Posted by AccountUpdaterService once refreshed account details have been stored.
 */
public final class AccountErrorEvent {
}
